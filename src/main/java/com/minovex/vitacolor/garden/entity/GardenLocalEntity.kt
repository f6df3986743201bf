/*
 * Locally kept garden counters; both fields are var, so callers update them in place.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class GardenLocalEntity(
        var kettleCurrentWater: Int,//累积水滴
        var currentVita: Int//累积维C
) {
}
