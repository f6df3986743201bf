package com.moloco.sdk.internal.publisher.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.moloco.sdk.internal.publisher.nativead.ui.nativeAdVideoOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickHandlers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultAdOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultMuteButton
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * Video content of a native ad: the VAST renderer with a mute toggle, where every click
 * goes to [onClick].
 */
internal fun VastVolumeControlContent(
    onClick: () -> Unit,
    vastAdController: VastAdSource,
    viewVisibilityTracker: ViewVisibilityTracker,
): @Composable (Modifier) -> Unit = { modifier ->
    val clickableOverlayConfig =
        VastClickHandlers(
            onClick,
            onClick,
            onClick,
        )
    VastRenderer(
        vastAdController,
        modifier,
        x0.v_2.c,
        null,
        defaultMuteButton(
            padding = null,
            mutedIcon = painterResource(id = R.drawable.moloco_twotone_volume_off_24),
            unmutedIcon = painterResource(id = R.drawable.moloco_twotone_volume_up_24),
        ),
        null,
        null,
        null,
        clickableOverlayConfig,
        null,
        overlay = defaultAdOverlay(nativeAdVideoOverlay),
        viewVisibilityTracker = viewVisibilityTracker,
    )
}
