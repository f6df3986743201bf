/*
 * Turns entries of a NativeAssets into the template's text, rating, icon and call-to-action items,
 * each paired with a click action that reports the asset's id. Each builder reads one fixed key
 * from the titles, data or images map and returns null when that key is absent, leaving callers to
 * decide which items are required.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssetTypes
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets

/**
 * Creates a click action that passes this asset's id to [onAssetIdClick],
 * or returns null when the asset has no link.
 */
internal fun NativeAssetTypes.toAssetClickAction(
    onAssetIdClick: (Int?) -> Unit
): AssetIdClickAction? {
    return if (this.link != null) {
        AssetIdClickAction(this, onAssetIdClick)
    } else {
        null
    }
}

internal fun NativeAssets.createHeadline(
    onAssetIdClick: (Int?) -> Unit
): NativeAdTemplateData.TextItem? {
    // The headline comes from the titles map; a missing key makes the whole result null rather
    // than an empty item.
    return titles[4]?.let { asset ->
        NativeAdTemplateData.TextItem(asset.value, asset.toAssetClickAction(onAssetIdClick))
    }
}

internal fun NativeAssets.createBody(
    onAssetIdClick: (Int?) -> Unit
): NativeAdTemplateData.TextItem? {
    return data[5]?.let { asset ->
        NativeAdTemplateData.TextItem(asset.value, asset.toAssetClickAction(onAssetIdClick))
    }
}

internal fun NativeAssets.createRating(
    onAssetIdClick: (Int?) -> Unit
): NativeAdTemplateData.Rating? {
    return data[7]?.let { asset ->
        val ratingToFloat = asset.value.toFloatOrNull() ?: 0f
        NativeAdTemplateData.Rating(ratingToFloat, asset.toAssetClickAction(onAssetIdClick))
    }
}

internal fun NativeAssets.createIcon(
    onAssetIdClick: (Int?) -> Unit
): NativeAdTemplateData.Icon? {
    return images[0]?.let { asset ->
        NativeAdTemplateData.Icon(asset.value, asset.toAssetClickAction(onAssetIdClick))
    }
}

internal fun NativeAssets.createSponsored(
    onAssetIdClick: (Int?) -> Unit
): NativeAdTemplateData.Cta? {
    // Unlike the other builders, this one always attaches a click action, even when the asset has
    // no link.
    return data[8]?.let { asset ->
        NativeAdTemplateData.Cta(
            asset.value,
            AssetIdClickAction(asset, onAssetIdClick)
        )
    }
}
