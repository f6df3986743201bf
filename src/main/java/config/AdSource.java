/*
 * Lists attribution sources, each carrying a fixed string label, with UNSET for no value. Labels
 * vary in case and form, e.g. "Organic" is capitalised and "facebook ads" has a space, so
 * comparisons must match exactly.
 */
package config;

public enum AdSource implements Labeled {
    UNSET("unset"),
    ORGANIC("Organic"),
    APPLOVIN_INT("applovin_int"),
    CHARTBOOSTS2S_INT("chartboosts2s_int"),
    FACEBOOK_ADS("facebook ads"),
    GOOGLEADWORDS_INT("googleadwords_int"),
    IRONSOURCE_INT("ironsource_int"),
    MINTEGRAL_INT("mintegral_int"),
    MOLOCO_INT("moloco_int"),
    UNITYADS_INT("unityads_int");

    public final String label;

    AdSource(String label) {
        this.label = label;
    }
}
