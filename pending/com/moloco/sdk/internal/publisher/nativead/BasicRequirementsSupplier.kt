/*
 * Builds the basic native ad request requirements: a title, one image and four data assets keyed
 * by id, plus the shared event tracker list read from NativeAdRequirements.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

/**
 * Reading eventTrackerRequirements.value forces that lazy value first. associateBy keeps only the
 * last asset for a repeated id, so the asset ids must stay distinct.
 */
internal val BasicRequirementsSupplier =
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
                NativeAdRequirements.ratingDataAsset(),
                NativeAdRequirements.ctaDataAsset(),
            ).associateBy { it.id }

        NativeAdOrtbRequestRequirements.Requirements(
            assets = assets,
            eventTracker = eventTrackerRequirements,
        )
    }
