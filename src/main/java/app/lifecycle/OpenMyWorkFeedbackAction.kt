package app.lifecycle

import androidx.fragment.app.FragmentActivity
import app.base.DateUtils
import app.base.Prefs
import logging.DebugLog
import helpshift.core.HelpshiftCore
import helpshift.setup.HelpCenterLaunchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OpenMyWorkFeedbackAction(private val fragmentManager: FragmentActivity) : () -> Unit {
    override fun invoke() {
        Prefs.putInt("feedback_open_time",DateUtils.daysSinceFirstLaunch())
        val callback =      { metedata : Map<String, Any>  ->
            val config = mutableMapOf<String, Any>()
            config["enableContactUs"] = "ALWAYS"
            config["customMetadata"] = metedata
            if (HelpshiftCore.isInstalled()) {
                DebugLog.log("Helpshift", "showFAQs is called with config: $config \n Is proactive? false", null)
                val helpshiftInternal = HelpshiftCore.instance
                helpshiftInternal.uiController.prepareForUi()
                val launchTask = HelpCenterLaunchTask(fragmentManager, config)
                helpshiftInternal.taskRunner.runOnUiThread(launchTask)
            }

        }
        GlobalScope.launch(Dispatchers.Main) {
            CustomDataLoader(
                callback = { data ->
                    callback.invoke(data)
                }
            ).load()
        }

        HelpshiftManager.logButtonClick("mywork_scr")
    }
}
