/*
 * Part of the AppLovin MAX stand-in (the MAX SDK cannot be had here): the plain ad every load fills with, as no
 * mediated network is reachable. It is a MaxAd of the AppLovin network paying nothing; fill reports it to the
 * loader on the main thread, where MAX reports load results, a short while after the load, as a network answers.
 * A test may set noFill: loads then end with MAX's no-fill error instead.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** How long a load takes to fill, in ms. */
    public static final long FILL_DELAY_MS = 500;

    /** Set by a test: every load from then on ends with no fill (MAX error 204). */
    public static volatile boolean noFill;

    private final String adUnitId;

    private StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers a load of the ad unit after FILL_DELAY_MS on the main thread: a plain ad to onFilled, or, while noFill
     * is set, MAX's no-fill error to onNoFill.
     */
    public static void fill(String adUnitId, FillCallback onFilled, NoFillCallback onNoFill) {
        MAIN.postDelayed(() -> {
            if (noFill) {
                onNoFill.onNoFill(new NoFill());
            } else {
                onFilled.onFilled(new StandInAd(adUnitId));
            }
        }, FILL_DELAY_MS);
    }

    public interface FillCallback {
        void onFilled(MaxAd ad);
    }

    public interface NoFillCallback {
        void onNoFill(MaxError error);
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

    /** MAX's error for a load no network filled (code 204). */
    public static final class NoFill implements MaxError {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No Fill";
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
