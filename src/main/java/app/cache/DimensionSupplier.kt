/*
 * Each invoke() computes a fresh value for kind and casts the view to the type that kind needs, so
 * a wrong view type throws ClassCastException. Kind 0 is built from the secondary_04 and
 * secondary_02 colors, while kind 1 and every higher kind go through dimensionValue().
 */
package app.cache

import android.view.View
import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.common.widgt.ProgressAndTickView
import com.minovex.vitacolor.common.widgt.SquareImageView
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * 按 [kind] 取值：0 为按钮渐变背景，1 为屏幕密度，其余为 R.dimen.s05 的像素值。
 */
@Suppress("FunctionName")
class DimensionSupplier(private val view: View, private val kind: Int) : () -> Object {

    /**
     * Only reached for kinds other than 0. Kind 1 gives the raw density, for example 2.75, and any
     * other kind converts the integer pixel size of s05 to a Float.
     */
    private fun dimensionValue(): Float {
        return when (kind) {
            1 -> (view as ProgressAndTickView).resources.displayMetrics.density
            else -> {
                (view as SquareImageView).resources.getDimensionPixelSize(R.dimen.s05).toFloat()
            }
        }
    }

    override fun invoke(): Object {
        return when (kind) {
            0 -> CommonButton.createGradient(
                view as CommonButton,
                R.color.secondary_04,
                R.color.secondary_02
            )
            // Kind 1 and the else branch both return the boxed Float from dimensionValue().
            1 -> dimensionValue()
            else -> dimensionValue()
        } as Object
    }
}
