/*
 * Selects whether a filled block plays a ripple animation or none.
 */
package com.minovex.paintcolor.config

import androidx.annotation.Keep

@Keep
enum class BlockFillAnimationStyle {
    //无块填充动画
    NONE,

    //块填充动画
    ANIMATION_RIPPLE
}
