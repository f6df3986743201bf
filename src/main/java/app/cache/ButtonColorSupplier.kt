/*
 * Each invoke() computes a fresh value for kind and casts the view to the type that kind needs, so
 * a mismatched view throws ClassCastException. For example, kind 5 with readDensity() 3.0 yields
 * 96.0.
 */
package app.cache

import android.view.View
import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.common.widgt.ProgressAndTickView
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * 按 [kind] 取值：0 为按钮渐变背景，其余为 readDensity() 的 32 倍。
 */
@Suppress("FunctionName")
class ButtonColorSupplier(private val view: View, private val kind: Int) : () -> Object {
    override fun invoke(): Object {
        return when (kind) {
            0 -> CommonButton.createGradient(
                view as CommonButton,
                R.color.primary_04,
                R.color.primary_02
            )
            else -> (view as ProgressAndTickView).readDensity() * 32
        } as Object
    }
}
