package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Either APS outcome is attached to the interstitial as a local extra before the MAX load starts.
 * Loading never depends on the bid succeeding.
 */
public final class InterstitialApsListener implements ApsUtils.ApsAdCallback {
    public final MaxAdapter adapter;
    public final MaxInterstitialAd interstitialAd;
    public final String placementId;

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onFailure(@NonNull AdError adError) {
        this.interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
        this.interstitialAd.loadAd();
        // Reports that the load was sent (the ad-request stat), as the direct MAX path does; the fill
        // or its failure comes later through the ad's own listener.
        this.adapter.notifyLoadSucceeded(this.placementId, this.adapter.getRequestId(this.placementId));
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onSuccess(@NonNull DTBAdResponse dTBAdResponse) {
        this.interstitialAd.setLocalExtraParameter("amazon_ad_response", dTBAdResponse);
        this.interstitialAd.loadAd();
        // The same load-sent report as on failure.
        this.adapter.notifyLoadSucceeded(this.placementId, this.adapter.getRequestId(this.placementId));
    }

    public InterstitialApsListener(MaxAdapter maxAdapter, MaxInterstitialAd maxInterstitialAd, String placementId) {
        this.adapter = maxAdapter;
        this.interstitialAd = maxInterstitialAd;
        this.placementId = placementId;
    }
}
