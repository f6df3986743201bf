/*
 * Reads the owner's publisherAd on each call, so the result is null before it is set and after
 * clearResources.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.publisher.AdMarkup

internal class PublisherAdGetter(private val owner: NativeAdImpl) : () -> AdMarkup? {

    override fun invoke(): AdMarkup? = owner.publisherAd
}
