/*
 * Turns a launch intent's data URI into a DeepLinkData and dispatches it to a route held in the
 * LinkRegistry. extrapolation accepts only URIs with the expected scheme and a non-empty host,
 * copying every query parameter into a map. handleIntent then looks up a route by the data's name,
 * routes, and logs the event using the value of the route's paramKey parameter.
 */
package app.fragment

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkData
import registry.LinkRegistry
import deeplink.DeepLinkRoute

class DeepLinkHandler : IntentHandler {

    private val registry: LinkRegistry = LinkRegistry()

    override fun handleIntent(activity: FragmentActivity, intent: Intent) {
        val deepLinkData: DeepLinkData? = extrapolation(intent)
        if (deepLinkData != null) {
            // If no route matches, the link is neither routed nor logged.
            val handler: DeepLinkRoute? = registry.handlers.value[deepLinkData.name]
            if (handler != null) {
                handler.route(activity, deepLinkData)
                val logKey = handler.paramKey()
                // logValue is null when the link lacks that query parameter.
                val logValue = deepLinkData.paramsMap[logKey]
                val path = "void"
                val from = "launch"
                deepLinkData.logDeepLinkEvent(logValue, path, from)
            }
        }
    }

    private fun extrapolation(intent: Intent): DeepLinkData? {
        val data = intent.data
        val deepLinkData: DeepLinkData? = if (data != null) {
            val scheme = data.scheme
            val host = data.host
            // TextUtils.equals accepts a null scheme, so a URI with no scheme or no host yields
            // null.
            if (TextUtils.equals("vitacolor", scheme) && !host.isNullOrEmpty()) {
                val paramsMap = HashMap<String, String?>()
                val parameterNames = data.queryParameterNames
                parameterNames?.forEach {
                    // For a repeated parameter name, getQueryParameter gives only the first value,
                    // so each name has a single entry.
                    paramsMap[it] = data.getQueryParameter(it)
                }
                DeepLinkData(data, host, paramsMap)
            } else {
                null
            }
        } else {
            null
        }
        return deepLinkData
    }
}
