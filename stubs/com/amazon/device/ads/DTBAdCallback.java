/*
 * Stand-in for Amazon Publisher Services' DTBAdCallback (the APS SDK cannot be had here).
 */
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
