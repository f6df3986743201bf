package feedback

import android.view.View

/** The pressed look of a touched view: its alpha, 0.6 while pressed and 1.0 once released. */
object PressEffect {
    @JvmStatic
    fun apply(view: View, alpha: Float) {
        view.alpha = alpha
    }
}
