/*
 * Selects how lines are drawn: normal, hidden, or colored.
 */
package com.minovex.paintcolor.config

import androidx.annotation.Keep

@Keep
enum class LineMode
{
    /**
     * 普通线条
     */
    LINE_NORMAL,
    /**
     * 不显示线
     */
    LINE_NONE,
    /**
     * 带颜色的线条
     */
    LINE_COLORED
}
