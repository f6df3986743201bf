/*
 * App-facing ad callbacks keyed only by ad unit id; @Keep stops code shrinking from removing or
 * renaming the interface.
 */
package com.minovex.adsdk.core;

import androidx.annotation.Keep;

import qi.AdError2;

@Keep
public interface AdListener {
    void onAdUnitLoaded(String adUnitId);

    void onAdUnitError(String adUnitId, AdError2 error);

    void onAdClose(String adUnitId);

    void onRewardedVideoCompleted(String adUnitId);

    void onAdClicked(String adUnitId);

    void onImpression(String adUnitId);
}
