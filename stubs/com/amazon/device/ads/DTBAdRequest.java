/*
 * Stand-in for Amazon Publisher Services' DTBAdRequest (the APS SDK cannot be had here). No bid
 * comes back: a load ends, on the main thread, in onFailure with APS's no-fill error.
 */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "no bid for " + sizes.size() + " size(s)")));
    }
}
