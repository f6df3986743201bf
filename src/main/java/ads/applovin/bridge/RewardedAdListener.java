/*
 * Forwards AppLovin MAX rewarded-ad events for one placement to the MaxAdapter. Uuids come from
 * the adapter's lookup for the placement, and bundles include the ad unit id. Load, load failure,
 * display failure, hide and click map to the matching adapter notifications. The reward itself
 * goes to the event listener registered for the placement. Display only logs, and video start and
 * completion are ignored.
 */
package ads.applovin.bridge;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;

public final class RewardedAdListener implements MaxRewardedAdListener {
    public final MaxAdapter adapter;
    public final String placement;
    public final String adUnitId;

    public RewardedAdListener(MaxAdapter adapter, String placement, String adUnitId) {
        this.adapter = adapter;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            // The enabled check keeps the revenue string from being built when logging is off.
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdLoaded " + placement + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyLoaded(placement, uuid, MaxAdUtils.buildRevenueBundle(adUnitId, ad));
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdLoadFailed " + s);
        }
        // A load failure is keyed by the SDK-supplied id s; every other event uses placement.
        String uuid = adapter.getUuid(s);
        adapter.notifyLoadFailed(s, uuid, MaxAdUtils.toAdError(maxError));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdDisplayed " + placement);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdDisplayFailed " + placement);
        }
        String uuid = adapter.getUuid(placement);
        // The failure carries both a converted AdError and a bundle with the ad, the ad unit id
        // and the MAX error.
        adapter.notifyShowFailed(placement, uuid, MaxAdUtils.toAdError(maxError), MaxAdUtils.buildErrorBundle(ad, adUnitId, maxError));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdHidden " + placement);
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyHidden(placement, uuid, MaxAdUtils.buildAdBundle(adUnitId, ad));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onAdClicked " + placement);
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyClicked(placement, uuid, MaxAdUtils.buildAdBundle(adUnitId, ad));
    }

    /**
     * Video start and completion produce no notification; only the reward callback below reports
     * progress.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "RewardedAd onUserRewarded " + placement);
        }
        String uuid = adapter.getUuid(placement);
        Bundle data = MaxAdUtils.buildAdBundle(adUnitId, ad);
        if (adapter.eventListeners.containsKey(placement)) {
            (adapter.eventListeners.get(placement)).onAdClickedEvent(placement, uuid, data);
        }
    }
}
