/*
 * Groups daily entries under a topic with a view type and head title; content may be null.
 */
package com.minovex.vitacolor.home.daily.entity

data class DailyGroup(
    val topic: DailyTopic,
    val content: List<DailyContent>?,
    var viewType: Int,
    var headTitle: String,
    var isNeedHistoryLine: Boolean = false
)
