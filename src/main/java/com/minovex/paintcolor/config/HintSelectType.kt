/*
 * Names what triggers a hint: user choice, long press, or automatic change.
 */
package com.minovex.paintcolor.config

import androidx.annotation.Keep

@Keep
enum class HintSelectType(value: Int) {
    //用户选择提示
    USER_SELECT(1),

    //长按触发提示
    LONG_PRESS(2),

    //自动改变
    AUTO_CHANGE(3)
}
