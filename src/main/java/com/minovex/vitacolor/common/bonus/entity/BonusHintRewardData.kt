/*
 * Holds a nullable hint count; @Keep keeps it through shrinking.
 */
package com.minovex.vitacolor.common.bonus.entity

import androidx.annotation.Keep

@Keep
data class BonusHintRewardData(

    val count: Int?

)
