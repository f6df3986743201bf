package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import kotlin.jvm.functions.Function0

/**
 * Turns an asset click callback into a no-argument action that always reports a null id.
 */
class AssetIdClickWithoutArgument(
    val onAssetClick: (Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Trigger global listener without any AssetID
        onAssetClick.invoke(null)
    }
}
