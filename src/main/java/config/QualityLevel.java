/*
 * Quality labels declared in ascending order after UNSET, so ordinal order follows rank.
 */
package config;

public enum QualityLevel implements Labeled {
    UNSET("unset"),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
    ULTRA_HIGH("ultra_high");

    public final String label;

    QualityLevel(String label) {
        this.label = label;
    }

}
