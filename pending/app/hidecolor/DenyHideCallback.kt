package app.hidecolor

import androidx.fragment.app.m_2

class DenyHideCallback(private val activity: m_2) : () -> Unit {
    override fun invoke() {
        // Set first so the dismiss callback skips its own deny dialog.
        HideColorManager.userDecided = true
        HideColorManager.showHideDialog(activity, true)
    }
}
