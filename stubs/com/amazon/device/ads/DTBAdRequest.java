/*
 * Stand-in for Amazon Publisher Services' DTBAdRequest (the APS SDK cannot be had here): a load is answered, on the
 * main thread, with a bid for the slot sizes asked (onSuccess), which the app hands to MAX with its load.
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
        DTBAdResponse response = new DTBAdResponse(new ArrayList<>(sizes));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }
}
