package app.beltavo

import android.view.View
import app.base.Prefs
import app.base.setDebouncedClickListenerWithDelay
import app.debug.DebugLongClickListener
import app.debug.OpenDialogClick
import app.debug.SettingFragment
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity

// type selects which receiver this listener serves
class DispatchLongClickListener(val receiver: Any, val type: Int) : View.OnLongClickListener {

    /**
     * Only types 0 and 1 are handled here. Any other value casts receiver to the browser activity,
     * so a mismatched type throws ClassCastException.
     */
    override fun onLongClick(v: View): Boolean {
        return when (type) {
            // Returning false leaves the long press unconsumed, so other handlers still see it.
            0 -> (receiver as HintManager).apply {
                val activity = fragment.requireActivity()
                val listener = HintChoiceListener(this)
                val dialog = DebugDialog(activity, true)
                dialog.listener = listener
                dialog.show()
            }.let { false }

            1 -> (receiver as SettingFragment).apply {
                if (Prefs.getBoolean("debug_mode", false)) {
                    binding?.debug?.visibility = View.VISIBLE
                    binding?.debug?.let { debugItem ->
                        setDebouncedClickListenerWithDelay(debugItem, 300L, OpenDialogClick(this))
                    }
                }
                binding?.tvVer?.setOnLongClickListener(DebugLongClickListener(this, 0))
            }.let { false }

            else -> SmaatoSdkBrowserActivity.g(receiver as SmaatoSdkBrowserActivity, v)
        }
    }
}
