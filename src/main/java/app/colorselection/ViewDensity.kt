/*
 * Returns the display density factor from the view's resources, e.g. 2.0 means two pixels per dp.
 */
package app.colorselection

import com.minovex.vitacolor.color.color.panel.ColorPanelBgView

class ViewDensity(private val view: ColorPanelBgView) : () -> Float {
    override fun invoke(): Float {
        return view.resources.displayMetrics.density
    }
}
