/*
 * Each invoke() builds a new object for kind. Kind 0 casts the view to CommonButton for a
 * secondary_05 to secondary_04 gradient, and any other kind casts it to ProgressAndTickView and
 * returns a measurer for its tick.
 */
package app.cache

import android.graphics.Matrix
import android.graphics.PathMeasure
import android.view.View
import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.common.widgt.ProgressAndTickView
import com.vitastudio.color.paint.free.coloring.number.R
import androidx.core.graphics.PathParser

/**
 * 按 [kind] 取值：0 为按钮渐变背景，其余为按 readDensity() 缩放后的对勾路径的 [PathMeasure]。
 */
@Suppress("FunctionName")
class PathMeasureSupplier(private val view: View, private val kind: Int) : () -> Object {
    override fun invoke(): Object {
        return when (kind) {
            0 -> CommonButton.createGradient(view as CommonButton,
                R.color.secondary_05, R.color.secondary_04)
            else -> {
                val tpv = view as ProgressAndTickView
                // The tick is parsed in its own path units and then scaled by readDensity() on
                // both axes. For example, a point at (10, 20) becomes (30, 60) at density 3.
                val tick = PathParser.createPathFromPathData(tpv.tickPathData)
                tick.transform(Matrix().apply {
                    postScale(tpv.readDensity(), tpv.readDensity())
                })
                // With forceClosed false the tick is measured as an open stroke, so its length
                // does not include a closing segment back to its start.
                PathMeasure(tick, false)
            }
        } as Object
    }
}
