/*
 * Looks up the APS slot id for an ad format and decides whether an APS bid request should be
 * skipped; ApsAdCallback is the shared type that the per-format listeners implement.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;

import java.util.HashMap;

import model.AdType;

public final class ApsUtils {

    public interface ApsAdCallback extends DTBAdCallback {
    }

    public static String getApsId(AdType adType, HashMap hashMap) {
        if (adType == AdType.INTERSTITIAL) {
            if (hashMap.containsKey("apsInterId")) {
                return (String) hashMap.get("apsInterId");
            }
            return null;
        } else if (adType == AdType.REWARDED) {
            if (hashMap.containsKey("apsRewardId")) {
                return (String) hashMap.get("apsRewardId");
            }
            return null;
        } else if (adType != AdType.BANNER || !hashMap.containsKey("apsBannerId")) {
            return null;
        } else {
            return (String) hashMap.get("apsBannerId");
        }
    }

    /**
     * A null id from getApsId counts as empty, so a format with no configured slot is skipped.
     */
    public static boolean shouldSkipAps(String slotId) {
        return !AdRegistration.isInitialized() || TextUtils.isEmpty(slotId);
    }
}
