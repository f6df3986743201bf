package adsdk.core;

import adsdk.data.AdSessionState;
import adsdk.data.AdView2;

/**
 * Takes the result of a show or banner display: the ad unit that went on screen, or null when none
 * was ready.
 */
public final class AdDisplayHelper {
    private AdDisplayHelper() {
    }

    /** Marks when the unit went on screen; AdStats reports the time on screen when it closes. */
    public static void handleResult(AdView2 adView2) {
        if (adView2 != null) {
            AdSessionState.Holder.INSTANCE.startTimes.put(adView2.adUnitId, System.currentTimeMillis());
        }
    }
}
