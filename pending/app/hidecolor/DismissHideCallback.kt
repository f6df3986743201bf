package app.hidecolor

import androidx.fragment.app.m_2

class DismissHideCallback(private val activity: m_2) : () -> Unit {
    override fun invoke() {
        // Dismissing without a choice is handled the same as a deny.
        if (!HideColorManager.userDecided) {
            HideColorManager.showHideDialog(activity, true)
        }
    }
}
