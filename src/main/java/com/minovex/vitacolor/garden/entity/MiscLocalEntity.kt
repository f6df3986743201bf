/*
 * Local miscellaneous state: the count of garden entries and a map from guide keys to integer
 * values.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class MiscLocalEntity(
    var enterGardenCount: Int = 0,
    var guideData: Map<String, Int> = mutableMapOf()
) {
    companion object {
        const val STATUS_SHOWN = 1
        const val STATUS_UN_SHOWN = 0
    }
}
