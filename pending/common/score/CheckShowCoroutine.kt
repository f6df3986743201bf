/*
 * Reads a launch count from the app database on the IO dispatcher, and when it is at least 2 posts
 * showRateDialog to the main handler after 500 ms.
 */
package common.score

import androidx.fragment.app.FragmentActivity
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 检测是否需要弹出好评弹窗
suspend fun DialogScoreManager.checkShow(activity: FragmentActivity, source: String?) {
        val launchDays = withContext(Dispatchers.IO) {
                AppComponents.AppComponentsHolder.getInstance().getDatabase().getDao().getCount()
        }
        if (launchDays >= 2) {
                mainHandler.value.postDelayed({ showRateDialog(activity, source) }, 500L)
        }
}
