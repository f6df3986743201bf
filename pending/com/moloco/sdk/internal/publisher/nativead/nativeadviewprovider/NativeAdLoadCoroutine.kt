/*
 * Translates one VAST render state into at most one callback call, so the native ad's error and
 * loading handlers react to the video's current state.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderState

/**
 * Reports VAST asset load errors and forwards visibility changes of the VAST render state.
 */
internal suspend fun NativeAdLoadCoroutine(
    vastAdState: VastRenderState,
    onAdError: (errorType: ErrorType, Int) -> Unit,
    activityToPause: Int,
    onLoadingChanged: ((Boolean) -> Unit),
) {

    // States not listed below reach the empty else branch and trigger no callback.
    when (vastAdState) {
        is VastRenderState.VastAssetLoadError ->
            onAdError(
                NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR,
                activityToPause,
            )

        // A hidden state reports false and a visible state reports true, so the loading flag
        // follows the video's visibility.
        VastRenderState.HiddenState ->
            onLoadingChanged(false)

        VastRenderState.VisibleState ->
            onLoadingChanged(true)

        else -> {}
    }
}
