/*
 * Part of the AppLovin MAX stand-in (the MAX SDK cannot be had here): every load ends, on the main
 * thread, in MAX's "no fill" error (code 204), since no ad network is reachable.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill implements MaxError {
    public static final int CODE = 204;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    /** Posts the no-fill result to the main thread, as MAX reports load results there. */
    public static void report(String adUnitId, NoFillCallback callback) {
        MAIN.post(() -> callback.onNoFill(adUnitId, new NoFill()));
    }

    public interface NoFillCallback {
        void onNoFill(String adUnitId, MaxError error);
    }

    @Override
    public int getCode() {
        return CODE;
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

    @Override
    public String toString() {
        return "MaxError{code=" + CODE + ", message=No Fill}";
    }
}
