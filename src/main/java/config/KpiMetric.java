/*
 * Lists KPI metrics with their labels, some of them numeric such as "3.0" and "2.5"; declaration
 * order does not rank them.
 */
package config;

public enum KpiMetric implements Labeled {
    UNSET("unset"),
    THREE_POINT_ZERO("3.0"),
    ARO("ARO"),
    ROAS("ROAS"),
    VO("VO"),
    CPI("CPI"),
    ONE_POINT_ZERO("1.0"),
    MAI("MAI"),
    TWO_POINT_FIVE("2.5"),
    CPE("CPE"),
    CEO("CEO");

    public final String label;

    KpiMetric(String label) {
        this.label = label;
    }
}
