package deeplink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import base.popToRootFragment
import app.deeplink.DeepLinkData
import dialog.DialogViewModel

class KeyRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        activity.popToRootFragment()
        val viewModel = ViewModelProvider(activity).get(DialogViewModel::class.java)
        // Tab 0 is always set first. The key is then passed on even when it is null.
        viewModel.tabLiveData.j(0)
        viewModel.keyLiveData.j(deepLinkData.paramsMap[paramKey()])
        deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
    }

    override fun paramKey(): String {
        return "key"
    }
}
