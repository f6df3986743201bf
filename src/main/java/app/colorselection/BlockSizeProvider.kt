/*
 * Returns 32 multiplied by the view's density, recomputed on every call.
 */
package app.colorselection

import com.minovex.vitacolor.color.color.panel.ColorPanelBgView

class BlockSizeProvider(private val view: ColorPanelBgView) : () -> Float {
    override fun invoke(): Float {
        return 32 * view.density
    }
}
