/*
 * Holds a nullable width and height that each default to 2048. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.minovex.paintcolor.svg.entity

import androidx.annotation.Keep

@Keep
data class RegionSize(
    var w: Int? = 2048,
    var h: Int? = 2048
) {

    override fun toString(): String {
        return "RegionSize(w=$w, h=$h)"
    }

    override fun hashCode(): Int {
        var result = w.hashCode()
        result = 31 * result + h.hashCode()
        return result
    }
}
