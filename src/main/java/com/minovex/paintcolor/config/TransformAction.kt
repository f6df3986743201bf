package com.minovex.paintcolor.config

import androidx.annotation.Keep

/**
 * 缩放、偏移行为的配置
 */
@Keep
enum class TransformAction {
    // 只允许缩放
    SCALE,

    // 只允许偏移
    TRANSLATE,

    //  同时允许缩放和偏移
    BOTH
}
