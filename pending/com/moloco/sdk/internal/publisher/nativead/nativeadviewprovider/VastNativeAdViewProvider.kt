/*
 * Builds a native ad view that plays a VAST video beside the headline, icon and sponsored items.
 * createView checks the required assets, tears down any earlier ad, creates and shows the video
 * renderer, and forwards its completion events on a fresh main-thread scope. It then returns a
 * compose view with visibility tracking. The renderer and the scope are kept in fields so that a
 * later createView or destroy can release them, and only one ad is held at a time.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.v0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.AssetClickCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.ErrorCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.OnPrivacyClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.OnVastCompletionStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.create
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VastNativeAdViewProvider(
    externalLinkHandler: DefaultExternalLinkHandler,
) : NativeAdViewFactory {
    val externalLinkHandler: ExternalLinkHandler = externalLinkHandler
    /**
     * Set by createView and cleared by destroy; it is null when no video is active.
     */
    var ad: VastRenderParams? = null
    var scope: CoroutineScope? = null

    override fun createView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAssets,
        onAssetClick: AssetClickCallback,
        onVastCompletionStatus: OnVastCompletionStatus,
        privacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: OnPrivacyClick,
        onError: ErrorCallback,
    ): v0_2? {
        val headline = assets.createHeadline(onAssetClick) ?: return null
        val icon = assets.createIcon(onAssetClick) ?: return null
        val sponsored = assets.createSponsored(onAssetClick) ?: return null
        // The video is also required; when it is missing, no renderer is created and any earlier
        // ad stays untouched.
        val video = assets.videos[3] ?: return null

        // Releases the previous renderer and cancels its event collection before replacing them,
        // so repeated calls do not leave either behind.
        destroy()

        val newScope = MainScope().also { scope = it }

        val vastRenderParams = create(
            video.value,
            externalLinkHandler,
            context,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false,
        )
        ad = vastRenderParams

        // Completion events reach onVastCompletionStatus only while newScope is alive; destroy
        // cancels the scope and stops the forwarding.
        vastRenderParams.vastEvents.onEach { completionStatus ->
            onVastCompletionStatus(completionStatus)
        }.launchIn(newScope)

        // show is called here, before the view is returned, not when the view is attached.
        vastRenderParams.show()

        // The video asset itself is passed as the video's click handler, alongside the renderer
        // and the shared asset callback.
        return context.createComposeView { modifier ->
            NativeAdContent(
                video = vastRenderParams,
                videoClickHandler = video,
                onAssetIdClick = onAssetClick,
                headline = headline,
                assets = assets,
                icon = icon,
                sponsored = sponsored,
                onPrivacyClick = if (privacyEnabled) onPrivacyClick else null,
                modifier =
                modifier
                    .trackNativeAdVisibility(viewVisibilityTracker),
            )
        }
    }

    /**
     * Each field is set to null after it is released, so a second call finds nothing left to
     * release.
     */
    override fun destroy() {
        ad?.destroy()
        ad = null
        scope?.cancel()
        scope = null
    }
}
