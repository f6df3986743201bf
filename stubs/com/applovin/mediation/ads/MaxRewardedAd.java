/*
 * Stand-in for AppLovin MAX's MaxRewardedAd (the MAX SDK cannot be had here): one instance per ad unit id, as in
 * MAX. A load fills with a plain ad, shown as a plain full-screen dialog (see FullscreenAd); its "video" starts as it
 * shows, and the user is rewarded as it closes, having seen it through.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        this.rewardedListener = listener;
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    @Override
    void onShown(MaxAd ad) {
        if (rewardedListener != null) rewardedListener.onRewardedVideoStarted(ad);
    }

    @Override
    void onClosed(MaxAd ad) {
        if (rewardedListener != null) {
            rewardedListener.onRewardedVideoCompleted(ad);
            rewardedListener.onUserRewarded(ad, new MaxReward() {
            });
        }
    }
}
