/*
 * Lets callers read the owner's ortbResponse later; each call sees the current value, which is
 * null after clearResources.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.OrtbBidResponse

internal class OrtbResponseGetter(private val owner: NativeAdImpl) : () -> OrtbBidResponse? {

    override fun invoke(): OrtbBidResponse? = owner.ortbResponse
}
