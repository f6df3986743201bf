/*
 * Lists device form factors with their labels; UNSET stands for no value.
 */
package config;

public enum DeviceType implements Labeled {
    UNSET("unset"),
    TABLET("tablet"),
    MOBILE("mobile");
    public final String label;

    DeviceType(String type) {
        label = type;
    }
}
