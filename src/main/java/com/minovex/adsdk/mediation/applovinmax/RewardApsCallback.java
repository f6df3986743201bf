/*
 * Wraps a rewarded listener as a DTBAdCallback. Each APS bid result is logged under the
 * ADSDK_ApplovinMax_Aps tag when logging is on, then passed unchanged to the wrapped listener,
 * which attaches it to the MAX rewarded ad, starts the load and reports the request to the
 * adapter.
 */
package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import logging.LogUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

public final class RewardApsCallback implements DTBAdCallback {
    public final ApsUtils.ApsAdCallback callback;

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onFailure(@NonNull AdError adError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
        }
        // The field is read into a local before the null check; with a null listener, only the log
        // line remains.
        ApsUtils.ApsAdCallback apsAdCallback = this.callback;
        if (apsAdCallback != null) {
            apsAdCallback.onFailure(adError);
        }
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onSuccess(@NonNull DTBAdResponse response) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onSuccess");
        }
        ApsUtils.ApsAdCallback apsAdCallback = this.callback;
        if (apsAdCallback != null) {
            apsAdCallback.onSuccess(response);
        }
    }

    public RewardApsCallback(RewardedApsListener rewardedApsListener) {
        this.callback = rewardedApsListener;
    }
}
