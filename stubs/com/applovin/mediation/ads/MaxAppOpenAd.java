/*
 * Stand-in for AppLovin MAX's MaxAppOpenAd (the MAX SDK cannot be had here). A load never fills:
 * it ends in onAdLoadFailed with MAX's no-fill error, so the ad is never ready.
 */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

import java.util.HashMap;
import java.util.Map;

public class MaxAppOpenAd {
    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        NoFill.report(adUnitId, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        // Nothing is loaded, so there is nothing to show.
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
