/*
 * Holds the asset and event tracker requirements for native ad requests. Each requirement set is a
 * lazy value that its supplier lambda builds on first access. Those lambdas in turn read
 * eventTrackerRequirements and call the data asset builders here.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object NativeAdRequirements {
    /**
     * The requirement suppliers read this value, so it is created the first time any of them runs.
     * Kotlin's default lazy is synchronized, so concurrent first reads still build it only once.
     */
    val eventTrackerRequirements: Lazy<List<NativeAdOrtbRequestRequirements.Requirements.EventTracker>> =
        lazy(EventTrackerRequirementsSupplier)

    val basicRequirements: Lazy<NativeAdOrtbRequestRequirements.Requirements> =
        lazy(BasicRequirementsSupplier)

    val imageRequirements: Lazy<NativeAdOrtbRequestRequirements.Requirements> =
        lazy(ImageRequirementsSupplier)

    val videoRequirements: Lazy<NativeAdOrtbRequestRequirements.Requirements> =
        lazy(VideoRequirementsSupplier)

    /**
     * Each data asset builder returns a new object per call. Their ids, 5 to 8, are distinct from
     * one another and from the title, image and video ids, so the id-keyed asset maps keep every
     * asset.
     */
    fun sponsoredDataAsset(): NativeAdOrtbRequestRequirements.Requirements.Asset.Data {
        return NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 8,
            required = true,
            type = 12,
            length = 100,
        )
    }

    fun ratingDataAsset(): NativeAdOrtbRequestRequirements.Requirements.Asset.Data {
        return NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 6,
            required = false,
            type = 2,
            length = 150,
        )
    }

    fun ctaDataAsset(): NativeAdOrtbRequestRequirements.Requirements.Asset.Data {
        return NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 7,
            required = false,
            type = 3,
            length = 5,
        )
    }

    fun descriptionDataAsset(): NativeAdOrtbRequestRequirements.Requirements.Asset.Data {
        return NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 5,
            required = false,
            type = 1,
            length = 25,
        )
    }
}
