/*
 * Makes the paint root fully opaque and animates the colour panel's translationY from its height
 * to 0 over 800 ms; a null binding or view skips its step.
 */
package app.beltavo

import app.base.animateTranslationY
import app.base.createStandardInterpolator

internal class ShowPaintRootAction(private val fragment: ColoringFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding?.paintRoot?.alpha = 1f
        fragment.drawBinding?.colorPanel?.apply {
            animateTranslationY(
                height.toFloat(),
                0f,
                800L,
                createStandardInterpolator()
            )
        }
    }
}
