/*
 * Fetches the user's survey for the device luid. If the survey has an id and a url and has not
 * been shown yet, it is displayed through SurveyAlertTask. The request runs on the IO dispatcher
 * inside the activity view model's coroutine scope.
 */
package app.startup.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.base.DeviceIds
import app.base.Prefs
import app.base.isBackStackEmpty
import app.net.ApiClient
import com.minovex.vitacolor.survey.SurveyEntity
import taskqueue.TaskQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 1. 获取用户问卷资料
 */
class SurveyRequestTask : PrivacyBaseTask() {
    override fun isInterruptible() = true
    override fun isDismissible() = true

    override fun onFragmentAttached(activity: FragmentActivity) {
        DeviceIds.getLuid { luid ->
            if (luid.isNullOrEmpty()) {
                // With no luid there is nothing to request, so no survey is fetched.
                return@getLuid
            }
            val viewModel = activity.obtainViewModel()
            viewModel.viewModelScope.launch {
                val entity = withContext(Dispatchers.IO) {
                    fetchSurvey(luid)
                } ?: return@launch
                val id = entity.survey_id
                if (id.isNullOrEmpty()) {
                    return@launch
                }
                val url = entity.url
                if (url.isNullOrEmpty()) {
                    return@launch
                }

                // Skips surveys that SurveyAlertTask has already marked shown under this per-id
                // key.
                if (Prefs.getBoolean("key_user_survey_has_show_${entity.survey_id}", false)) {
                    return@launch
                }

                // With an empty back stack the dialog is shown at once; otherwise it is queued on
                // the route dispatcher to run later.
                if (activity.isBackStackEmpty()) {
                    SurveyAlertTask(entity).onFragmentAttached(activity)
                } else {
                    TaskQueue.RouteDispatcher.addTask(SurveyAlertTask(entity))
                }
            }
        }
        // This runs without waiting for the launched fetch, so the task completes while the survey
        // is still loading.
        invokeCallback()
    }

    private suspend fun fetchSurvey(luid: String): SurveyEntity? {
        // Any failure in the request is printed and turned into null, which the caller treats as
        // no survey.
        return kotlin.runCatching {
            val userSurvey = ApiClient.getApiService().getUserSurvey(luid)
            userSurvey.data
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

}
