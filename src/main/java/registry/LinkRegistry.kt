package registry

import deeplink.DeepLinkRoute
import deeplink.GidRoute
import deeplink.KeyRoute
import deeplink.LinkRoute
import deeplink.NoopRoute
import deeplink.PaintLinkRoute
import deeplink.ReturnRoute
import deeplink.ShareRoute
import deeplink.TabRoute

/**
 * The deep-link routes by host, the link names that DeepLinkData logs (paint, hometab, libcate, themelist, bonushint,
 * bonuspic, garden) and the plain ones (gid, return).
 */
class LinkRegistry {
    val handlers: Lazy<Map<String, DeepLinkRoute>> = lazy {
        mapOf(
            "paint" to PaintLinkRoute(),
            "hometab" to TabRoute(),
            "libcate" to KeyRoute(),
            "themelist" to KeyRoute(),
            "bonushint" to LinkRoute(),
            "bonuspic" to ShareRoute(),
            "garden" to NoopRoute(),
            "gid" to GidRoute(),
            "return" to ReturnRoute(),
        )
    }
}
