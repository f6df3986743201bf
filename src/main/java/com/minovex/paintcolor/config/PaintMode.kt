package com.minovex.paintcolor.config

import androidx.annotation.Keep

/**
 * AUTO is declared first, so its ordinal is 0.
 */
@Keep
enum class PaintMode {
    // 自动模式
    AUTO,

    // 使用PDF 绘图
    PDF,

    // 使用矢量数据绘图
    VECTOR,

    // 使用 SVG 绘图
    SVG
}
