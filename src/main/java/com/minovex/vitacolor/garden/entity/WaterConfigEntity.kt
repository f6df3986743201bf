/*
 * Water settings: daily grant, starting vita and kettle water, kettle cost, coloring reward, and
 * water-to-vita rate.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class WaterConfigEntity(
        val dailyWater: Int,
        val gardenInitialVita: Int,
        val kettleConsumeWater: Int,
        val kettleInitialWater: Int,
        val picColorWater: Int,
        val waterToVita: Int
)
