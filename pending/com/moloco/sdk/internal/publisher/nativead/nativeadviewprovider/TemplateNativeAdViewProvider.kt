/*
 * Builds a compose-backed view for a native ad by laying its assets out in a fixed template.
 * createView first maps the assets into template items and refuses to render when the headline,
 * icon or sponsored item is missing. It then wraps them in a NativeAdTemplateData that
 * TemplateNativeAd draws inside a view with visibility tracking. The provider holds no fields, so
 * destroy has nothing to release.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.v0_2
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.AssetClickCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.ErrorCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.OnPrivacyClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks.OnVastCompletionStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

public class TemplateNativeAdViewProvider : NativeAdViewFactory {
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
        // These three items are required; the first missing one ends createView with null, and no
        // view is built.
        val headline = assets.createHeadline(onAssetClick) ?: return null
        val icon = assets.createIcon(onAssetClick) ?: return null
        val sponsored = assets.createSponsored(onAssetClick) ?: return null
        // Body and rating are optional and are passed to the template as null when absent.
        val body = assets.createBody(onAssetClick)
        val rating = assets.createRating(onAssetClick)
        // When privacy is disabled, the template receives no privacy handler.
        val privacyClick = if (privacyEnabled) onPrivacyClick else null
        // Clicks that are not tied to an asset report a null id through the same asset click
        // callback.
        val onNullAssetClick = AssetIdClickWithoutArgument(onAssetClick)

        // The modifier from createComposeView is extended with visibility tracking before the
        // template receives it.
        return context.createComposeView { modifier ->
            TemplateNativeAd(
                modifier = modifier.trackNativeAdVisibility(viewVisibilityTracker),
                data = NativeAdTemplateData(
                    headline = headline,
                    body = body,
                    icon = icon,
                    rating = rating,
                    sponsored = sponsored,
                    onPrivacyClick = privacyClick,
                    onNullAssetClick = onNullAssetClick,
                ),
            )
        }
    }

    override fun destroy() = Unit
}
