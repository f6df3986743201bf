/*
 * Reads the stored "complete_pic_count" integer (default 0) and uses nothing from the link.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import app.deeplink.DeepLinkData

class ReturnRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        Prefs.getInt("complete_pic_count", 0)
    }

    override fun paramKey(): String? {
        return null
    }
}
