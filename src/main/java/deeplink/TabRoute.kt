/*
 * Pops to the root screen and selects a main tab from the "id" parameter, then logs the response.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.popToRootFragment
import app.deeplink.DeepLinkData
import app.dialog.DialogViewModel

class TabRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        activity.popToRootFragment()
        val viewModel = ViewModelProvider(activity).get(DialogViewModel::class.java)
        deepLinkData.paramsMap[paramKey()]?.let {
            // Maps names to indices: library is 0, daily is 1, community is 2 and mywork is 3. Any
            // other value, or a missing one, leaves the tab unchanged.
            when (it) {
                "community" -> viewModel.tabLiveData.value = 2
                "mywork" -> viewModel.tabLiveData.value = 3
                "daily" -> viewModel.tabLiveData.value = 1
                "library" -> viewModel.tabLiveData.value = 0
            }
        }
        // Logged even when the value matched no tab.
        deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
    }

    override fun paramKey(): String {
        return "id"
    }
}
