/*
 * Holds the data for a video native ad. The shared template fields pass unchanged to
 * NativeAdTemplateData, and a VideoAsset adds the player source and an optional click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.AssetIdClickAction
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.AssetIdClickWithoutArgument
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

internal class VideoNativeAd(
    val video: VideoAsset,
    title: NativeAdTemplateData.TextItem,
    secondaryText: NativeAdTemplateData.TextItem?,
    icon: NativeAdTemplateData.Icon,
    rating: NativeAdTemplateData.Rating?,
    cta: NativeAdTemplateData.Cta,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: AssetIdClickAction?,
): NativeAdTemplateData(
    title,
    secondaryText,
    icon,
    rating,
    cta,
    onPrimaryClick,
    onSecondaryClick
) {
    /**
     * Narrows its inputs: the view model is exposed only as a VastAdSource, and the asset-id click
     * is exposed as a plain nullable function. These are the forms NativeMediumTemplate hands to
     * VastAdContent.
     */
    internal class VideoAsset(
        vastAdViewModel: VastAdViewModel,
        onClick: AssetIdClickWithoutArgument?
    ) {
        val vastAdViewModel: VastAdSource = vastAdViewModel
        val onClick: (() -> Unit)? = onClick
    }
}
