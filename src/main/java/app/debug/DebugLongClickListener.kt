/*
 * Handles a long press in one of two ways chosen by mode. With mode 0 the target is cast to
 * SettingFragment and a password prompt appears, whose confirm button passes the input, a new
 * DebugMenuDialog and the activity to PasswordConfirmListener. With any other mode the target is
 * cast to a function that decides the result.
 */
package app.debug

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.vitastudio.color.paint.free.coloring.number.R

class DebugLongClickListener(private val target: Any, private val mode: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when(mode) {
            0 -> {
                (target as SettingFragment).apply {
                    activity?.also { activity ->
                        val debug = DebugMenuDialog()
                        val input = EditText(activity)
                        AlertDialog.Builder(activity).apply {
                            setTitle("please input password")
                            setIcon(R.mipmap.ic_launcher_round)
                            setView(input)
                            val confirm = activity.getString(R.string.setting_confirm)
                            setPositiveButton(confirm, PasswordConfirmListener(input, debug, activity))
                        }.show()
                    }
                }
            }
            else -> {
                // The function's Boolean becomes the long-click result, so it decides whether the
                // press is consumed.
                return (target as Function1<View?, Boolean>).invoke(v)
            }
        }
        // Mode 0 ends here, so the press is reported as not consumed even after the prompt is
        // shown.
        return false
    }
}
