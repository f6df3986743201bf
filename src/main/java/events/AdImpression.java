package events;

/**
 * One paid ad impression: revenue in USD, and where it came from.
 */
public class AdImpression {
    public double revenue;
    public String adPlatform;
    public String adSource;
    public String adFormat;
    public String adUnitName;
    /** The app's placement that showed the ad. */
    public String placement;
}
