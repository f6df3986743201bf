package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VideoNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssetTypes.NativeAssetClickHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdSource

/**
 * Builds the composable content of the medium video native ad.
 */
internal fun NativeAdContentLambda(
    vastAdRenderer: VastAdSource,
    assetClickHandler: NativeAssetClickHandler,
    onAssetIdClick: (assetId: Int) -> Unit,
    secondaryTemplateAsset: NativeAdTemplateData.TextItem,
    nativeAssets: NativeAssets,
    headlineAsset: NativeAdTemplateData.Icon,
    actionAsset: NativeAdTemplateData.Cta,
    showPrivacy: Boolean,
    onPrivacyClick: () -> Unit,
    viewVisibilityTracker: ViewVisibilityTracker,
): @Composable (Modifier) -> Unit = { modifier ->
    NativeMediumTemplate(
        modifier = modifier,
        content = VideoNativeAd(
            mediaAsset = VideoNativeAd.VideoAsset(
                videoAdRenderer = vastAdRenderer,
                onAssetClick = assetClickHandler.toAssetClickAction(
                    onAssetIdClick = onAssetIdClick,
                ),
            ),
            topText = secondaryTemplateAsset,
            body = nativeAssets.createBody(onAssetIdClick),
            headlineAsset = headlineAsset,
            rating = nativeAssets.createRating(onAssetIdClick),
            actionAsset = actionAsset,
            privacy = if (showPrivacy) onPrivacyClick else null,
            onAssetClick = AssetIdClickWithoutArgument(
                lambda = onAssetIdClick,
            ),
        ),
        viewVisibilityTracker = viewVisibilityTracker,
    )
}
