package model;

/**
 * The ad networks an ad config can request, each with the name the config uses for it. The order
 * matters: AdapterRepository picks the adapter by ordinal (5, AppLovin MAX; 12, Pangle), so new
 * networks go before UNKNOWN.
 */
public enum AdNetwork {
    ADMOB("admob"),
    FACEBOOK("facebook"),
    UNITY("unity"),
    IRONSOURCE("ironsource"),
    VUNGLE("vungle"),
    APPLOVINMAX("max"),
    MINTEGRAL("mintegral"),
    INMOBI("inmobi"),
    CHARTBOOST("chartboost"),
    BIGO("bigo"),
    MOLOCO("moloco"),
    INHOUSE("inhouse"),
    PANGLE("pangle"),
    UNKNOWN("unknown");

    /** The config's name for the network, e.g. "max"; reported as primary_network. */
    public final String name;

    AdNetwork(String name) {
        this.name = name;
    }

    /** The network a config name stands for, in any case; an unknown or missing name gives UNKNOWN. */
    public static AdNetwork fromName(String name) {
        if (name != null) {
            for (AdNetwork network : values()) {
                if (network.name.equalsIgnoreCase(name)) {
                    return network;
                }
            }
        }
        return UNKNOWN;
    }
}
