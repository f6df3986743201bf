/*
 * Builds native request requirements for image ads: the basic assets plus a second required image,
 * id 1 with type 3, all keyed by id, along with the shared event tracker list.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

/**
 * The extra image's id 1 differs from the first image's id 0. associateBy keeps only the last
 * asset for a repeated id, so reusing an id would silently drop one of them.
 */
internal val ImageRequirementsSupplier =
    {
        val eventTrackerRequirements = NativeAdRequirements.eventTrackerRequirements.value
        val assets =
            listOf(
                NativeAdOrtbRequestRequirements.Requirements.Asset.Title(
                    id = 4,
                    required = true,
                    length = 70,
                ),
                NativeAdRequirements.descriptionDataAsset(),
                NativeAdRequirements.sponsoredDataAsset(),
                NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
                    id = 0,
                    required = true,
                    type = 1,
                ),
                NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
                    id = 1,
                    required = true,
                    type = 3,
                ),
                NativeAdRequirements.ratingDataAsset(),
                NativeAdRequirements.ctaDataAsset(),
            ).associateBy { it.id }

        NativeAdOrtbRequestRequirements.Requirements(
            assets = assets,
            eventTracker = eventTrackerRequirements,
        )
    }
