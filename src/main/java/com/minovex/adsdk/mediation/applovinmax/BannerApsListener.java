/*
 * Passes an APS bid outcome to a MAX banner view as a local extra parameter and then loads the
 * view, so the banner loads after the bid whether it succeeded or failed.
 */
package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerApsListener implements ApsUtils.ApsAdCallback {
    public final MaxAdView bannerView;

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onFailure(@NonNull AdError adError) {
        // Failure sets the error key instead of the response key, and the load still goes ahead.
        this.bannerView.setLocalExtraParameter("amazon_ad_error", adError);
        this.bannerView.loadAd();
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onSuccess(@NonNull DTBAdResponse dTBAdResponse) {
        this.bannerView.setLocalExtraParameter("amazon_ad_response", dTBAdResponse);
        this.bannerView.loadAd();
    }

    public BannerApsListener(MaxAdView maxAdView) {
        this.bannerView = maxAdView;
    }
}
