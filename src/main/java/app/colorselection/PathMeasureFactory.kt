/*
 * Builds a fresh PathMeasure from the view's SVG path data, scaled by the view's density so
 * measured lengths come out in pixels.
 */
package app.colorselection

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import androidx.core.graphics.PathParser
import com.minovex.vitacolor.color.color.panel.ColorPanelBgView

class PathMeasureFactory(private val view: ColorPanelBgView) : () -> PathMeasure {
    override fun invoke(): PathMeasure {
        val path: Path = PathParser.createPathFromPathData(view.pathData)
        val matrix = Matrix()
        matrix.postScale(view.density, view.density)
        path.transform(matrix)
        // forceClosed is false, so open contours are measured as drawn, without an added closing
        // segment.
        return PathMeasure(path, false)
    }
}
