/*
 * Holds one daily entry and its images. The display fields are var so they can be set after
 * creation.
 */
package com.minovex.vitacolor.home.daily.entity

import com.minovex.vitacolor.home.library.entity.ImgEntity

data class DailyContent(
    val id: String,
    val related_type: String,
    val daily: String,
    val detail: List<ImgEntity>,

    var showDay: String,   // 日期
    var showTime: String?,   //星期几，标题
    var isHolder: Boolean = false //首位占位的布局
)
