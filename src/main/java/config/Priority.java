/*
 * Priority labels declared as low, high, medium, so ordinal order does not match rank.
 */
package config;

public enum Priority implements Labeled {
    UNSET("unset"),
    LOW("low"),
    HIGH("high"),
    MEDIUM("medium");
    
    public final String label;

    Priority(String priority) {
        label = priority;
    }
}
