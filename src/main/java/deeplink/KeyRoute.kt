/*
 * Returns the app to its root screen, selects tab 0 and hands the "key" parameter to the shared
 * DialogViewModel as a result event.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.popToRootFragment
import app.deeplink.DeepLinkData
import app.dialog.DialogViewModel

class KeyRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        activity.popToRootFragment()
        // Scoping the ViewModel to the activity means the root fragment sees the same instance.
        val viewModel = ViewModelProvider(activity).get(DialogViewModel::class.java)
        viewModel.tabLiveData.value = 0
        // A missing parameter posts null here and is still logged.
        viewModel.resultEvent.value = deepLinkData.paramsMap[paramKey()]
        deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
    }

    override fun paramKey(): String {
        return "key"
    }
}
