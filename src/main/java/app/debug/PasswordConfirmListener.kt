/*
 * Compares the prompt's trimmed text with a fixed string. On a match it opens the debug dialog and
 * sets the debug_mode flag. The prompt is dismissed whatever was entered.
 */
package app.debug

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.base.Prefs

class PasswordConfirmListener(
    private val editText: EditText,
    private val dialog: DebugMenuDialog,
    private val activity: FragmentActivity
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        if (editText.text.toString().trim() == "lxdebug2018") {
            dialog.showDebugDialog(activity)
            Prefs.putBoolean("debug_mode", true)
        }
        dialogInterface?.dismiss()
    }
}
