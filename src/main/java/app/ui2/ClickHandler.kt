/*
 * Dispatches clicks by kind: kind 0 forwards the click to a Snackbar action listener, and any
 * other kind throttles a block using timestamps kept in view tags.
 */
package app.ui2

import android.view.View
import com.google.android.material.snackbar.Snackbar

class ClickHandler(val kind: Int, val target: Any, val cb: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val obj = target as Snackbar
                val listener = cb as View.OnClickListener
                listener.onClick(view)
                // Dismissal follows the listener, so the action runs while the Snackbar is still
                // shown.
                obj.dismiss()
            }
            else -> {
                // Runs the block only once the interval stored on the view has passed since the last click
                val v = target as View
                val handler = cb as (View) -> Unit
                val now = System.currentTimeMillis()
                // Missing tags default to a last click of 0 and an interval of -1, so a view
                // without an interval always runs the block.
                val lastClick = if (v.getTag(1123460103) != null) v.getTag(1123460103) as Long else 0L
                val diff = now - lastClick
                val interval = if (v.getTag(1123461123) != null) v.getTag(1123461123) as Long else -1L
                val ok = diff >= interval
                // The timestamp is updated even when the click is rejected: with interval 500,
                // taps at 1300 and 1700 after one at 1000 are both dropped, since each gap is
                // under 500.
                v.setTag(1123460103, now)
                if (ok) handler.invoke(view as View)
            }
        }
    }
}
