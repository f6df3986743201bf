package property;

/**
 * Where the install came from, as the attribution reports it: media source and campaign id.
 */
public final class AttributionInfo {
    public String mediaSource;
    public String campaignId;
}
