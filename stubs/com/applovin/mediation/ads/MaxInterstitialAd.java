/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (the MAX SDK cannot be had here): a load fills with a plain ad,
 * shown as a plain full-screen dialog (see FullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(activity);
    }
}
