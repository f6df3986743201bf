/*
 * Holds one record of center values, a plan list, area entries keyed by string, a subcolor and a
 * colored image URL, with every field nullable and mutable so it can be filled in after
 * construction. The custom toString and hashCode both read the six properties in declaration
 * order.
 */
package com.minovex.paintcolor.pdf.entity

import java.util.ArrayList
import java.util.HashMap

data class ZipCenterPlansInfo(
    var center_float: String? = null,
    var center: String? = null,
    var plans: ArrayList<String>? = null,
    var area: HashMap<String, AreaEntity>? = null,
    var subcolor: String? = null,
    var colored_url: String? = null
) {

    override fun toString(): String {
        return buildString {
            append("ZipCenterPlansInfo(")
            append("center_float=$center_float, ")
            append("center=$center, ")
            append("plans=$plans, ")
            append("area=$area, ")
            append("subcolor=$subcolor, ")
            append("colored_url=$colored_url")
            append(')')
        }
    }

    /**
     * A null field hashes as 0 through Kotlin's nullable hashCode extension, so an instance with
     * every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = center_float.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + plans.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + subcolor.hashCode()
        result = 31 * result + colored_url.hashCode()
        return result
    }
}
