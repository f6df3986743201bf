/*
 * Holds three mutable floats x, y and s. hashCode folds them in order with multiplier 31, and
 * toString prints them as Center(x=..., y=..., s=...).
 */
package com.minovex.paintcolor.svg.entity

data class Center(
    var x: Float,
    var y: Float,
    var s: Float
) {
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + s.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("Center(")
            append("x=$x, ")
            append("y=$y, ")
            append("s=$s")
            append(')')
        }
    }
}
