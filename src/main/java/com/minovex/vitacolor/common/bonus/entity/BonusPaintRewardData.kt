/*
 * Wraps an optional ImgEntity as the paint reward; kept by @Keep.
 */
package com.minovex.vitacolor.common.bonus.entity

import androidx.annotation.Keep

import com.minovex.vitacolor.home.library.entity.ImgEntity

@Keep
data class BonusPaintRewardData(

    val paint: ImgEntity?

)
