/*
 * Builds a new GradientDrawable on every call that fades from light to dark grey, top to bottom,
 * so ends are fully rounded. For example, a fixedHeight of 120 gives a cornerRadius of 60.
 */
package app.cache

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.minovex.vitacolor.common.widgt.CommonButton

/**
 * 生成按钮的灰色竖向渐变背景，圆角为按钮高度的一半。
 */
class GradientBackgroundSupplier(private val button: CommonButton) : () -> Object {
    override fun invoke(): Object {
        return GradientDrawable().apply {
            colors = intArrayOf(Color.parseColor("#FFA5A5A5"), Color.parseColor("#FF666666"))
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = button.fixedHeight * 0.5f
        } as Object
    }
}
