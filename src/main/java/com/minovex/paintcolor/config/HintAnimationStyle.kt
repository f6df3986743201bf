/*
 * Selects no hint animation or an alpha fade, numbered 0 and 1.
 */
package com.minovex.paintcolor.config

import androidx.annotation.Keep

@Keep
enum class HintAnimationStyle(value: Int) {
    // 无提示动画
    NONE(0),

    // 渐变动画
    ANIMATION_ALPHA(1)

}
