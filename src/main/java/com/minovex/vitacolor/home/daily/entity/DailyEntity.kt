/*
 * Pairs a list of daily entries with a non-null total.
 */
package com.minovex.vitacolor.home.daily.entity

data class DailyEntity(
    val content: List<DailyContent>,
    val total: Int
)
