/*
 * Confirm action: marks the choice as made, then shows the confirm form of the follow-up dialog.
 */
package app.hidecolor

import androidx.fragment.app.FragmentActivity

class ConfirmHideCallback(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        HideColorManager.userDecided = true
        HideColorManager.showHideDialog(activity, false)
    }
}
