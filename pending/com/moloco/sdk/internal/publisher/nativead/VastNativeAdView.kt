/*
 * Hosts a native ad's VAST video in a frame layout. On construction it resets attach handling,
 * then builds a compose view from the volume control content. It adds that view to fill the layout
 * and keeps a reference to it in composeView.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createComposeView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.OnAttachListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewTreeDisposer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderParams

/**
 * @param context The context that the view is associated with.
 */
@SuppressLint("ViewConstructor")
internal class VastNativeAdView(
    context: Context,
    vastAdController: VastRenderParams,
    viewVisibilityTracker: ViewVisibilityTracker,
    onClick: () -> Unit,
) : FrameLayout(context) {

    var composeView: ComposeView? = null

    init {
        // Removing OnAttachListener before adding it keeps it registered only once, even if it was
        // already present. This reset runs before the child view is added.
        if (isAttachedToWindow) ViewTreeDisposer.dispose(this)
        removeOnAttachStateChangeListener(OnAttachListener)
        addOnAttachStateChangeListener(OnAttachListener)

        composeView =
            createComposeView(
                    context,
                    VastVolumeControlContent(
                        onClick = onClick,
                        vastAdController = vastAdController,
                        viewVisibilityTracker = viewVisibilityTracker,
                    )
                ).also {
                    // The compose view fills the whole frame in both directions.
                    addView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
    }
}
