/*
 * Lists cost models with their labels; UNSET stands for no value.
 */
package config;

public enum CostModel implements Labeled {
    UNSET("unset"),
    CPI("CPI"),
    CPE("CPE"),
	ROAS("ROAS");

    public final String label;

    CostModel(String label) {
        this.label = label;
    }
}
