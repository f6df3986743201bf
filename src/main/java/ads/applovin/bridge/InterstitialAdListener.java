/*
 * Forwards AppLovin MAX interstitial events for one placement to the MaxAdapter. The uuid comes
 * from the adapter's lookup for the placement, and bundles from MaxAdUtils include the ad unit id.
 * Load, load failure, display failure, hide and click are forwarded, while onAdDisplayed only
 * logs.
 */
package ads.applovin.bridge;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;

public final class InterstitialAdListener implements MaxAdListener {
    public final MaxAdapter adapter;
    public final String placement;
    public final String adUnitId;

    public InterstitialAdListener(MaxAdapter adapter, String placement, String adUnitId) {
        this.adapter = adapter;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            // The enabled check keeps the revenue string from being built when logging is off.
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdLoaded " + placement + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyLoaded(placement, uuid, MaxAdUtils.buildRevenueBundle(adUnitId, ad));
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdLoadFailed " + s);
        }
        // Unlike the other events, a load failure is keyed by the SDK-supplied id s instead of
        // placement, so the adapter must know the uuid under that id.
        String uuid = adapter.getUuid(s);
        adapter.notifyLoadFailed(s, uuid, MaxAdUtils.toAdError(maxError));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Display is only logged; no adapter notification is sent.
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayed " + placement);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayFailed " + placement);
        }
        String uuid = adapter.getUuid(placement);
        // The failure carries both a converted AdError and a bundle with the ad, the ad unit id
        // and the MAX error.
        adapter.notifyShowFailed(placement, uuid, MaxAdUtils.toAdError(maxError), MaxAdUtils.buildErrorBundle(ad, adUnitId, maxError));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdHidden " + placement);
        }
        String uuid = adapter.getUuid(placement);
        // Hide and click below both send an ad bundle without revenue fields.
        adapter.notifyHidden(placement, uuid, MaxAdUtils.buildAdBundle(adUnitId, ad));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "InterstitialAd onAdClicked " + placement);
        }
        String uuid = adapter.getUuid(placement);
        adapter.notifyClicked(placement, uuid, MaxAdUtils.buildAdBundle(adUnitId, ad));
    }


}
