/*
 * Click lambda that gives HelpshiftManager an error-feedback action only when the status view's
 * context is a FragmentActivity; otherwise it does nothing.
 */
package app.cache

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.lifecycle.HelpshiftManager
import app.lifecycle.OpenErrorFeedbackAction
import com.minovex.vitacolor.common.widgt.LoadStatusView

class LoadStatusClickHandler(val loadStatusView: LoadStatusView) : (View) -> Unit {
    override fun invoke(view: View) {
        val ctx = loadStatusView.context
        if (ctx is FragmentActivity) {
            HelpshiftManager.initialize(OpenErrorFeedbackAction(ctx))
        }
    }
}
