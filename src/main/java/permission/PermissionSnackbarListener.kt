package permission

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Answer to a runtime-permission request: a grant runs [callback]; a denial shows [text] in a
 * snackbar on [view], with a [buttonText] action when one is set.
 */
class PermissionSnackbarListener(
    val view: View,
    val text: String,
    val buttonText: String?,
    val onButtonClickListener: View.OnClickListener?,
    val snackbarCallback: Snackbar.Callback?,
    val callback: (() -> Unit)?
) : PermissionListener {

    override fun onPermissionGranted() {
        callback?.invoke()
    }

    override fun onPermissionDenied(permanentlyDenied: Boolean) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (buttonText != null && onButtonClickListener != null) {
            snackbar.setAction(buttonText, onButtonClickListener)
        }
        snackbarCallback?.let { snackbar.addCallback(it) }
        snackbar.show()
    }

    /** The listener's settings, filled in before it is made. */
    class Builder(val view: View, val text: String) {
        var buttonText: String? = null
        var onButtonClickListener: View.OnClickListener? = null
        var callback: (() -> Unit)? = null
    }
}
