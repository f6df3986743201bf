package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets

/**
 * Maps the title asset (asset id 1) of these assets to a template icon.
 *
 * @receiver The assets containing the native asset.
 * @param onAssetIdClick A function that takes an asset id of type [Int] and returns [Unit].
 * @return A [NativeAdTemplateData.Icon] representing the mapped Title asset, or null if not found.
 */
internal fun NativeAssets.createTitleAsset(
    onAssetIdClick: ((assetId: Int) -> Unit),
): NativeAdTemplateData.Icon? {
    // This looks up the image keyed 1. A missing entry yields null, and createNativeAdView then
    // returns no view.
    return images[1]?.run {
        val assetClick = toAssetClickAction { assetId -> assetId?.let(onAssetIdClick) }
        NativeAdTemplateData.Icon(
            image = url,
            onAssetClick = assetClick
        )
    }
}
