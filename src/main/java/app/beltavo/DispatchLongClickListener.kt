package app.beltavo

import android.view.View
import app.base.Prefs
import app.base.setDebouncedClickListenerWithDelay
import app.debug.DebugLongClickListener
import app.debug.OpenDialogClick
import app.debug.SettingFragment

// type selects which receiver this listener serves
class DispatchLongClickListener(val receiver: Any, val type: Int) : View.OnLongClickListener {

    /**
     * Only types 0 and 1 are handled here; any other value leaves the long press unconsumed. A
     * receiver that does not match its type throws ClassCastException.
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
                        debugItem.setDebouncedClickListenerWithDelay(300L, OpenDialogClick(this))
                    }
                }
                binding?.tvVer?.setOnLongClickListener(DebugLongClickListener(this, 0))
            }.let { false }

            else -> false
        }
    }
}
