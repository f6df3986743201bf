/*
 * Forwards AppLovin MAX app-open ad events for one placement to the MaxAdapter. On each event it
 * looks up the placement's uuid from the adapter and attaches a bundle built by MaxAdUtils. Load,
 * load failure, display failure, hide and click are forwarded, while onAdDisplayed only logs.
 * Unlike the interstitial and rewarded listeners, every bundle here is built with null where they
 * pass an ad unit id.
 */
package ads.applovin.bridge;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;

public final class AppOpenAdListener implements MaxAdListener {
    public final MaxAdapter adapter;
    public final String placement;

    public AppOpenAdListener(MaxAdapter adapter, String placement) {
        this.adapter = adapter;
        this.placement = placement;
    }
    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        // The enabled check keeps the revenue string from being built when logging is off.
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdLoaded " + placement + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyLoaded(placement, uuid, MaxAdUtils.buildRevenueBundle(null, ad));
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdLoadFailed " + placement);
        }
        // The SDK-supplied ad unit id s is ignored; the failure is keyed by placement, like every
        // other event here.
        String uuid = adapter.getUuid(placement);
        adapter.notifyLoadFailed(placement, uuid, MaxAdUtils.toAdError(maxError));
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdDisplayed " + placement);
        }
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdDisplayFailed " + placement);
        }
        String uuid = adapter.getUuid(placement);
        // The failure carries both a converted AdError and a bundle describing the ad and the MAX
        // error.
        adapter.notifyShowFailed(placement, uuid, MaxAdUtils.toAdError(maxError), MaxAdUtils.buildErrorBundle(ad, null, maxError));
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdHidden " + placement);
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyHidden(placement, uuid, MaxAdUtils.buildAdBundle(null, ad));
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "AppOpenAd onAdClicked " + placement);
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyClicked(placement, uuid, MaxAdUtils.buildAdBundle(null, ad));
    }



}
