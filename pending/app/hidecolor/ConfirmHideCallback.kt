package app.hidecolor

import androidx.fragment.app.m_2

class ConfirmHideCallback(private val activity: m_2) : () -> Unit {
    override fun invoke() {
        // Set first so the dismiss callback does not show a second dialog.
        HideColorManager.userDecided = true
        HideColorManager.showHideDialog(activity, false)
    }
}
