/*
 * Copies a non-empty "gid" link parameter into the push hint config and ignores the link when that
 * parameter is missing or blank.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import app.abtest.HintConfig
import app.deeplink.DeepLinkData

class GidRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        deepLinkData.paramsMap[paramKey()]?.let {
            if (it.isNotEmpty()) {
                HintConfig.PushConfigHolder.get().setHint(it)
            }
        }
    }

    override fun paramKey(): String {
        return "gid"
    }
}
