/*
 * Wraps a VAST show listener so it can be passed where a native show listener is expected,
 * forwarding its calls to delegate.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal class DelegatingShowListener(
    val delegate: VastAdShowListener
) : NativeAdShowListener, VastAdShowListener by delegate
