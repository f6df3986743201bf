package app.hidecolor

import androidx.fragment.app.FragmentActivity

/**
 * Deny action: marks the choice as made, then shows the deny form of the follow-up dialog.
 */
class DenyHideCallback(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        HideColorManager.userDecided = true
        HideColorManager.showHideDialog(activity, true)
    }
}
