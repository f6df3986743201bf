/*
 * A singleton function that wraps any VAST show listener in a new DelegatingShowListener, giving a
 * native show listener on each call.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal object NativeBannerShowListenerFactory : (VastAdShowListener) -> NativeAdShowListener {
    override fun invoke(p0: VastAdShowListener): NativeAdShowListener {
        return DelegatingShowListener(p0)
    }
}
