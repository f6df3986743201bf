/*
 * Selects original or gray styling, carrying the integer value 1 or 2.
 */
package com.minovex.paintcolor.config

import androidx.annotation.Keep

@Keep
enum class ColorMode(val value: Int) {
    /**
     * 原本样式
     */
    NORMAL(1),

    /**
     * 灰色样式
     */
    GRAY(2);
}
