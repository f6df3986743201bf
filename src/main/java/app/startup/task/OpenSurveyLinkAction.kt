/*
 * Confirm action of the survey dialog: it opens the survey URL in an external viewer, filling in
 * the device luid when one is known, and then logs a "start_btn" click.
 */
package app.startup.task

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.base.DeviceIds

class OpenSurveyLinkAction(
    private val activity: FragmentActivity,
    private val task: SurveyAlertTask,
    private val url: String
) : Function0<Unit> {
    override fun invoke() {
        var url = url
        val luid = DeviceIds.luid
        if (!luid.isNullOrEmpty()) {
            // Only the percent-encoded {luid} placeholder is replaced, so "?u=%7Bluid%7D" becomes
            // "?u=abc" for luid abc.
            url = url.replace("%7Bluid%7D", luid, false)
        }
        // A failed launch is only printed, so the click is still tracked.
        kotlin.runCatching {
            val action = Intent()
            val content_url = Uri.parse(url)
            action.data = content_url
            action.action = Intent.ACTION_VIEW
            activity.startActivity(action)
        }.onFailure {
            it.printStackTrace()
        }
        task.trackButtonClick("start_btn")
    }
}
