/*
 * Holds one level's description key, level number and the water it needs.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

import app.base.Prefs

@Keep
data class FlowersLevelConfigEntity(
    val descKey: String,
    val fullyWater: Int,
    val level: Int,
) {

    val realFullyWater: Int
        get() {
            // With the debug_garden pref set, every level above zero needs 100 water instead of
            // its configured amount.
            if (Prefs.getBoolean("debug_garden", false) && level > 0)
                return 100
            return fullyWater
        }
}
