package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Either APS outcome is attached to the rewarded ad as a local extra before the MAX load starts.
 * Loading never depends on the bid succeeding.
 */
public final class RewardedApsListener implements ApsUtils.ApsAdCallback {
    public final MaxAdapter adapter;
    public final MaxRewardedAd rewardedAd;
    public final String placementId;

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onFailure(@NonNull AdError adError) {
        this.rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
        this.rewardedAd.loadAd();
        // Reports that the load was sent (the ad-request stat), as the direct MAX path does; the fill
        // or its failure comes later through the ad's own listener.
        this.adapter.notifyLoadSucceeded(this.placementId, this.adapter.getRequestId(this.placementId));
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onSuccess(@NonNull DTBAdResponse dTBAdResponse) {
        this.rewardedAd.setLocalExtraParameter("amazon_ad_response", dTBAdResponse);
        this.rewardedAd.loadAd();
        // The same load-sent report as on failure.
        this.adapter.notifyLoadSucceeded(this.placementId, this.adapter.getRequestId(this.placementId));
    }

    public RewardedApsListener(MaxAdapter maxAdapter, MaxRewardedAd maxRewardedAd, String placementId) {
        this.adapter = maxAdapter;
        this.rewardedAd = maxRewardedAd;
        this.placementId = placementId;
    }
}
