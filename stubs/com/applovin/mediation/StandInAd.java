/*
 * Part of the AppLovin MAX stand-in (the MAX SDK cannot be had here): the plain ad every load fills with, as no
 * mediated network is reachable. It is a MaxAd of the AppLovin network paying nothing; fill reports it to the
 * loader on the main thread, where MAX reports load results.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;

    private StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills a load of the ad unit with a plain ad, handed to the loader's callback on the main thread. */
    public static void fill(String adUnitId, FillCallback callback) {
        MAIN.post(() -> callback.onFilled(new StandInAd(adUnitId)));
    }

    public interface FillCallback {
        void onFilled(MaxAd ad);
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String getRevenuePrecision() {
        return "undefined";
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public String getCreativeId() {
        return "plain";
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", network=AppLovin}";
    }

    /** MAX's error for a full-screen ad shown before it is ready (code -24). */
    public static final class NotReady implements MaxError {
        @Override
        public int getCode() {
            return -24;
        }

        @Override
        public String getMessage() {
            return "Ad is not ready";
        }

        @Override
        public int getMediatedNetworkErrorCode() {
            return 0;
        }

        @Override
        public String getMediatedNetworkErrorMessage() {
            return "";
        }
    }
}
