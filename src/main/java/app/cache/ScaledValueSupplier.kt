/*
 * Like the sibling suppliers, but it returns Any. Each invoke() casts the view to the type the
 * chosen kind needs, so a wrong view type throws ClassCastException. For example, kind 2 with
 * readDensity() 2.0 yields 16.0, and kind 0 yields the raw displayMetrics density.
 */
package app.cache

import android.view.View
import com.minovex.vitacolor.common.widgt.AutoScaleTextView
import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.common.widgt.ProgressAndTickView
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * 按 [kind] 计算取值：0 为文字控件的屏幕密度，1 为按钮渐变背景，其余为 readDensity() 的 8 倍。
 */
class ScaledValueSupplier(
    private val view: View,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val sv = view as AutoScaleTextView
                sv.resources.displayMetrics.density
            }
            1 -> {
                val cp = view as CommonButton
                CommonButton.createGradient(cp, R.color.primary_02, R.color.primary_01)
            }
            else -> {
                val pv = view as ProgressAndTickView
                pv.readDensity() * 8f
            }
        }
    }
}
