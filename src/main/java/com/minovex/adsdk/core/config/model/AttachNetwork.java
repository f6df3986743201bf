package com.minovex.adsdk.core.config.model;

import org.json.JSONObject;

/**
 * A network attached to an option ad unit (e.g. APS bidding for a MAX unit): its name, app id and
 * its own ad unit id.
 */
public class AttachNetwork {
    private String networkName;
    private String appId;
    private String adUnitId;

    /** Null for a null object; missing keys read as "". */
    public static AttachNetwork getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AttachNetwork attachNetwork = new AttachNetwork();
        attachNetwork.networkName = jsonObject.optString("networkName");
        attachNetwork.appId = jsonObject.optString("appId");
        attachNetwork.adUnitId = jsonObject.optString("adUnitId");
        return attachNetwork;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
