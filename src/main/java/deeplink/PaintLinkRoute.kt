/*
 * Opens the image named by the "id" parameter from the root screen. It first looks the image up in
 * the database on the IO dispatcher, then returns to the main thread. Saved progress above zero is
 * posted through ProgressHolder and switches the tab to my work. Either way, the image preview
 * opens from the top fragment.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import app.base.BaseFragment
import app.base.getTopFragment
import app.base.popToRootFragment
import app.deeplink.DeepLinkData
import app.dialog.DialogViewModel
import app.feedback.ImagePreviewLauncher
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaintLinkRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        // The response is logged before the id is checked, so a link with no id is still logged.
        deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
        activity.popToRootFragment()
        val id = deepLinkData.paramsMap[paramKey()]
        id?.let { linkId ->
            activity.lifecycleScope.launch {
                // The lookup runs off the main thread, and the code after it resumes in
                // lifecycleScope on the main dispatcher.
                val imgData = withContext(Dispatchers.IO) {
                    AppComponents.lazyComponents.database().imgDetailDao().getDetailById(linkId)
                }
                // A missing record counts the same as zero progress, so both take the coloring
                // branch.
                if (imgData != null && imgData.progress > 0f) {
                    deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "enter_mywork")
                    // Passing "deeplink" as the source is what lets postProgress act.
                    ProgressHolder.postProgress(activity, "deeplink", imgData.progress, linkId)
                } else {
                    deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "enter_coloring")
                }
                // The preview opens only if the top fragment is a BaseFragment; otherwise only the
                // tab and event changes apply.
                activity.getTopFragment()?.let {
                    if (it is BaseFragment<*, *>) {
                        ImagePreviewLauncher.openImageById(it, linkId, "deeplink", false)
                    }
                }
            }
        }
    }

    override fun paramKey(): String {
        return "id"
    }

    object ProgressHolder {
        /**
         * Holds the latest progress and image id as a pair, for example (0.4, "abc").
         */
        val progressLinks = MutableLiveData<kotlin.Pair<Float, String>?>()

        // A deep-linked image that already has progress switches to the my-work tab
        fun postProgress(activity: FragmentActivity?, from: String?, progress: Float, id: String) {
            // For example, progress 0.4 from "deeplink" posts (0.4, id), while progress 0 or any
            // other source changes nothing.
            if (from == "deeplink" && progress > 0) {
                progressLinks.postValue(Pair(progress, id))
                activity?.let {
                    val viewModel = ViewModelProvider(it).get(DialogViewModel::class.java)
                    // Set with value rather than postValue, so this must run on the main thread,
                    // as it does from route.
                    viewModel.tabLiveData.value = 3
                }
            }
        }
    }
}
