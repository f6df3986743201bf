package deeplink

import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkData

/** What a `vitacolor://<host>?...` link does; [registry.LinkRegistry] picks the route by host. */
abstract class DeepLinkRoute {
    abstract fun route(activity: FragmentActivity, deepLinkData: DeepLinkData)

    /** The query parameter this route reads (and logs), or null when it reads none. */
    abstract fun paramKey(): String?
}
