/*
 * Route that does nothing and has no parameter key.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkData

class NoopRoute: DeepLinkRoute() {
    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {}

    override fun paramKey(): String? {
        return null
    }
}
