package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.templates.MediumTemplateContent
import com.moloco.sdk.internal.publisher.nativead.ui.templates.mediumTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.AssetClickCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.ErrorCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.OnPrivacyClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.OnVastCompletionStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Implements the [NativeAdViewFactory] interface to provide a way to create and destroy native ad views with specific assets and templates.
 */
internal class NativeAdViewProvider : NativeAdViewFactory {
    /**
     * Creates a native ad view using the provided [context], [customUserEventBuilderService], and other parameters.
     * @param context The android context
     * @param customUserEventBuilderService ignore
     * @param assets NativeAssets represent the data for rendering.
     * @param onAssetClick Lambda when user click the asset.
     * @param onVastCompletionStatus Lambda when video is completed or skipped.
     * @param showPrivacy Show privacy icon or not.
     * @param viewVisibilityTracker The visibility tracker for Native Ad.
     * @param onPrivacyClick Lambda when user click the privacy button.
     * @param onError Lambda when error occurs.
     */
    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAssets,
        onAssetClick: AssetClickCallback,
        onVastCompletionStatus: OnVastCompletionStatus,
        showPrivacy: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: OnPrivacyClick,
        onError: ErrorCallback,
    ): ComposeView? {
        // Title, headline, icon and CTA are required. If any one of them maps to null, no view is
        // built and the caller gets null instead of a partial ad.
        val mappedTitle = assets.createTitleAsset(onAssetClick) ?: return null
        val mappedHeadline = assets.createHeadline(onAssetClick) ?: return null
        val mappedIcon = assets.createIcon(onAssetClick) ?: return null
        val mappedCta = assets.createSponsored(onAssetClick) ?: return null
        // Body and rating are optional, and a null value is passed to the template as-is.
        val mappedBody = assets.createBody(onAssetClick)
        val mappedRating = assets.createRating(onAssetClick)
        // When showPrivacy is false the template gets no privacy callback, so onPrivacyClick is
        // never forwarded.
        val privacy = if (showPrivacy) {
            onPrivacyClick
        } else {
            null
        }
        // This is the same onAssetClick, wrapped as AssetIdClickWithoutArgument, the form
        // MediumTemplateContent takes for its own onAssetClick.
        val assetIdClick = AssetIdClickWithoutArgument(onAssetClick)

        // All assets are mapped eagerly outside the composable. Recomposition then reuses the
        // captured values instead of mapping again.
        return createComposeView(context) { modifier ->
            mediumTemplate(
                modifier = modifier,
                content = MediumTemplateContent(
                    title = mappedTitle,
                    headlineAsset = mappedHeadline,
                    body = mappedBody,
                    icon = mappedIcon,
                    rating = mappedRating,
                    actionAsset = mappedCta,
                    privacy = privacy,
                    onAssetClick = assetIdClick,
                ),
            )
        }
    }

    /**
     * This view provider holds no resources to release.
     */
    override fun destroy() {
        /* no op */
    }
}
