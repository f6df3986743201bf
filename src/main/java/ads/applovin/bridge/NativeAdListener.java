/*
 * Relays MAX native ad loader events for one ad unit to the MaxAdapter. A loaded ad is stored in
 * the adapter's loadedAds under the unit id and reported with a revenue bundle. An expired ad is
 * destroyed through the loader, dropped from loadedAds and reported as a TIMEOUT load failure.
 * Load failures and clicks are reported with mapped errors or ad bundles, and every report carries
 * the adapter's current request id for the unit.
 */
package ads.applovin.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;
import qi.AdError2;

public final class NativeAdListener extends MaxNativeAdListener {
    public final MaxAdapter adapter;
    public final String adUnitId;
    public final MaxNativeAdLoader loader;

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        if (LogUtils.isLoggingEnabled()) {
            StringBuilder sb = new StringBuilder("native onAdClicked ");
            sb.append(this.adUnitId);
            LogUtils.log("ADSDK_ApplovinMax", sb.toString());
        }
        MediationAdapter mediationAdapter = this.adapter;
        String str = this.adUnitId;
        // A null id makes secondary_ad_unit_id fall back to the network placement.
        mediationAdapter.notifyClicked(str, mediationAdapter.getRequestId(str), MaxAdUtils.buildAdBundle(null, maxAd));
    }

    @Override
    public final void onNativeAdExpired(MaxAd maxAd) {
        if (LogUtils.isLoggingEnabled()) {
            StringBuilder sb = new StringBuilder("native onNativeAdExpired ");
            sb.append(this.adUnitId);
            LogUtils.log("ADSDK_ApplovinMax", sb.toString());
        }
        // The ad is destroyed and removed before the failure is reported, so code reacting to the
        // failure no longer finds the expired ad in loadedAds.
        this.loader.destroy(maxAd);
        this.adapter.loadedAds.remove(this.adUnitId);
        MediationAdapter mediationAdapter = this.adapter;
        String str = this.adUnitId;
        mediationAdapter.notifyLoadFailed(str, mediationAdapter.getRequestId(str), AdError2.TIMEOUT);
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            StringBuilder sb = new StringBuilder("native onNativeAdLoadFailed ");
            sb.append(this.adUnitId);
            LogUtils.log("ADSDK_ApplovinMax", sb.toString());
        }
        MediationAdapter mediationAdapter = this.adapter;
        String str2 = this.adUnitId;
        // The loader's own ad unit argument is ignored; the failure is reported under this
        // listener's unit id.
        mediationAdapter.notifyLoadFailed(str2, mediationAdapter.getRequestId(str2), MaxAdUtils.toAdError(maxError));
    }

    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        if (LogUtils.isLoggingEnabled()) {
            StringBuilder sb = new StringBuilder("native onNativeAdLoaded ");
            sb.append(this.adUnitId);
            LogUtils.log("ADSDK_ApplovinMax", sb.toString());
        }
        MaxAdapter maxAdapter = this.adapter;
        String str = this.adUnitId;
        String requestId = maxAdapter.getRequestId(str);
        Bundle buildRevenueBundle = MaxAdUtils.buildRevenueBundle(null, maxAd);
        // Stored before notifyLoaded so the ad is already in loadedAds for code reacting to the
        // notification. A later load on the same unit replaces the entry.
        maxAdapter.loadedAds.put(str, maxAd);
        maxAdapter.notifyLoaded(str, requestId, buildRevenueBundle);
    }

    public NativeAdListener(MaxAdapter maxAdapter, String str, MaxNativeAdLoader maxNativeAdLoader) {
        this.adapter = maxAdapter;
        this.adUnitId = str;
        this.loader = maxNativeAdLoader;
    }
}
