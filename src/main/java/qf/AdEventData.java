package qf;

import java.util.HashMap;

import model.AdType;

/**
 * One load request for an ad unit: the unit, its placement, the ad type and the extra params the
 * adapter reads (e.g. "retryType", "apsInterId").
 */
public final class AdEventData {
    public final String adUnitId;
    public final String placementId;
    public final AdType adType;
    public final HashMap<String, Object> params = new HashMap<>();

    public AdEventData(String adUnitId, String placementId, AdType adType) {
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.adType = adType;
    }

    /** Puts value under key; the value comes first, as the callers write it. */
    public void addParam(Object value, String key) {
        params.put(key, value);
    }

    /** The same as addParam, under the name the banner loaders use. */
    public void put(Object value, String key) {
        addParam(value, key);
    }
}
