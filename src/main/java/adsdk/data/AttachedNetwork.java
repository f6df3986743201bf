/*
 * Holds, in final fields, the app id, network and ad unit id of one attached-network entry parsed
 * from an ad unit's config.
 */
package adsdk.data;

import model.AdNetwork;

public final class AttachedNetwork {

    public final String appId;
    public final AdNetwork platform;
    public final String adUnitId;

    public AttachedNetwork(String appId, AdNetwork platform, String adUnitId) {
        this.appId = appId;
        this.platform = platform;
        this.adUnitId = adUnitId;
    }

}
