/*
 * Fills NativeMedium's middle slot with a VAST video player driven by the ad's view model, and
 * passes the visibility tracker through to the player unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickActions

@Composable
internal fun NativeMediumTemplate(
    modifier: Modifier = Modifier,
    data: VideoNativeAd,
    viewVisibilityTracker: ViewVisibilityTracker
) {
    NativeMedium(
        modifier = modifier,
        data = data
    ) {
        val video = data.video
        val onClick = data.video.onClick
        // The horizontal padding matches the header's ItemSpacing, and weight(1f, fill = true)
        // makes the video take the column height left between the header and the button.
        // Countdown, mute, replay and CTA controls are all null. The same onClick is given for all
        // three click actions, so any tap on the video runs one handler. The surface is clickable
        // only when onClick is non-null.
        VastAdContent(
            video.vastAdViewModel,
            Modifier
                .padding(horizontal = ItemSpacing)
                .weight(1f, fill = true)
                .fillMaxSize()
                .clickableIfNotNull(video.onClick),
            Color.Black,
            null,
            countdownButton = null,
            muteButton = null,
            replayButton = null,
            clickActions = VastClickActions(onClick, onClick, onClick),
            ctaButton = null,
            viewVisibilityTracker = viewVisibilityTracker
        )
    }
}
