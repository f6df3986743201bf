package app.hidecolor

import androidx.fragment.app.FragmentActivity

/**
 * Dismiss action: shows the deny form only if neither confirm nor deny has already set
 * userDecided.
 */
class DismissHideCallback(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        if (!HideColorManager.userDecided) {
            HideColorManager.showHideDialog(activity, true)
        }
    }
}
