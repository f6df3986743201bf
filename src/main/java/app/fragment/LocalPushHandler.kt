/*
 * Reacts to taps on two kinds of local notification, identified by the action string in the
 * intent's extension bundle. Both kinds mark the intent as a push click. When a color_id is
 * present, the incomplete-work action also returns to the root fragment and opens that image from
 * the LibraryFragment.
 */
package app.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.base.popToRootFragment
import app.feedback.ImagePreviewLauncher
import library.LibraryFragment

class LocalPushHandler : IntentHandler {

    override fun handleIntent(activity: FragmentActivity, intent: Intent) {
        val extensionBundle = intent.getBundleExtra("local_push_extension_key")
        val action = extensionBundle?.getString("action")
        // Any other action, or a missing bundle, leaves the intent untouched.
        if (action == "vc.action.fcm.notification.local.daily" || action == "vc.action.notification.local.incomplete") {
            //标记为推送点击
            intent.putExtra("hms_push_click_intent", true)
            // The daily action stops after setting the flag.
            if (action == "vc.action.notification.local.incomplete") {
                val colorId = extensionBundle?.getString("color_id")
                if (colorId != null) {
                    // Opening needs a LibraryFragment in the fragment manager; if none is found,
                    // nothing opens.
                    activity.popToRootFragment()
                    val resultFragment =  activity.supportFragmentManager.fragments.find { it is LibraryFragment }
                    (resultFragment as? BaseFragment<*, *>)?.let { ImagePreviewLauncher.openImageById(it, colorId, "push", true) }
                }
            }
        }
    }
}
