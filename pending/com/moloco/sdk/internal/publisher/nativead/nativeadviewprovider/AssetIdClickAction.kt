/*
 * Wraps a native asset and an id callback into a no-argument function that reports the asset's id
 * when invoked.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssetTypes
import kotlin.jvm.functions.Function0

internal class AssetIdClickAction(
    val asset: NativeAssetTypes,
    val onAssetIdClick: (Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAssetIdClick(asset.id)
    }
}
