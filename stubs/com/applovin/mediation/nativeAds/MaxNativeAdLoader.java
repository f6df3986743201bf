/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader (the MAX SDK cannot be had here): a load fills with a plain ad,
 * reported through onNativeAdLoaded with no view, as for MAX's manual rendering; render puts its plain texts into the
 * app's native ad view and reports the impression's revenue; a tap on the view is the ad's click.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    /** The request's extra parameters, as set; no network is asked, so none reads them. */
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        StandInAd.fill(adUnitId, ad -> {
            if (listener != null) listener.onNativeAdLoaded(null, ad);
        }, error -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, error);
        });
    }

    /** Fills the view with the ad; true when it was rendered. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (ad == null) {
            return false;
        }
        view.show(ad);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNativeAdClicked(ad);
        });
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }

    /** The plain ad holds nothing to free. */
    public void destroy(MaxAd ad) {
    }
}
