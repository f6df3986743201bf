package model;

/**
 * The ad formats a placement or ad unit can have, as the ad config names them.
 */
public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    APPOPEN,
    SPLASH,
    NATIVE,
    UNKNOWN;

    /** The type a config name stands for, in any case; an unknown or missing name gives UNKNOWN. */
    public static AdType fromName(String name) {
        if (name != null) {
            for (AdType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
