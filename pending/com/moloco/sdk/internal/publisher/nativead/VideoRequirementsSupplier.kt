/*
 * Builds native request requirements for video ads: the basic title, image and data assets plus a
 * required video asset with id 3, all keyed by id, along with the shared event tracker list.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

/**
 * The video asset carries only an id and a required flag, with no type or length. When used
 * through NativeAdRequirements.videoRequirements, this lambda runs once, on first access.
 */
internal val VideoRequirementsSupplier =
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
                NativeAdOrtbRequestRequirements.Requirements.Asset.Video(
                    id = 3,
                    required = true,
                ),
                NativeAdRequirements.ratingDataAsset(),
                NativeAdRequirements.ctaDataAsset(),
            ).associateBy { it.id }

        NativeAdOrtbRequestRequirements.Requirements(
            assets = assets,
            eventTracker = eventTrackerRequirements,
        )
    }
