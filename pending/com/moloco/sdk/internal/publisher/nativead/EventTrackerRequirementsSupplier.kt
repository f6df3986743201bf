/*
 * Supplies the single event tracker requirement, id 1 with the one method value 1. The basic,
 * image and video requirement sets all include it through NativeAdRequirements.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal val EventTrackerRequirementsSupplier =
    {
        listOf(
            NativeAdOrtbRequestRequirements.Requirements.EventTracker(
                id = 1,
                methods = listOf(1),
            )
        )
    }
