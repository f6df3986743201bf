/*
 * Holds one daily topic entry; the hash code combines all six fields, and any null field counts as
 * 0.
 */
package com.minovex.vitacolor.home.daily.entity

data class DailyTopic(
    val id: String?,
    val name: String?,
    val cover: String?,
    val type: String,
    var month: String?,
    var year: String?
) {
    /**
     * The fields are folded in declaration order with multiplier 31. Because month and year are
     * var, reassigning them changes the hash.
     */
    override fun hashCode(): Int {
        var result: Int = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (month?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        return result
    }
}
