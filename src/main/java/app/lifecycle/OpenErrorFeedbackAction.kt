package app.lifecycle

import androidx.fragment.app.FragmentActivity
import app.base.DateUtils
import app.base.Prefs
import logging.DebugLog
import helpshift.core.HelpshiftCore
import helpshift.setup.WebchatLaunchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timing.LaunchTimes

class OpenErrorFeedbackAction(private val fragmentManager: FragmentActivity) : () -> Unit {
    override fun invoke() {
        val callback =      { metedata : Map<String, Any>  ->
            val config = mutableMapOf<String, Any>()
            config["customMetadata"] = metedata
            if (HelpshiftCore.isInstalled()) {
                LaunchTimes.timestamps.put("api", System.currentTimeMillis())
                DebugLog.log("Helpshift", "showConversation is called with config: $config \n Is proactive? false", null)
                val helpshiftInternal = HelpshiftCore.instance
                helpshiftInternal.uiController.prepareForUi()
                val launchTask = WebchatLaunchTask(fragmentManager, config)
                helpshiftInternal.taskRunner.runOnUiThread(launchTask)
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            CustomDataLoader(
                callback = { data->
                    callback(data)
                }
            ).load()
        }
        // save current day to sp as feedback last open day.
        Prefs.putInt("feedback_open_time",DateUtils.daysSinceFirstLaunch())

        
        // 记录按钮点击事件
        HelpshiftManager.logButtonClick("error_scr")

        // 点击按钮后重置未读消息数并通知监听器
        HelpshiftManager.unreadCount = 0
        HelpshiftManager.listeners.forEach { it.onUnreadCountChanged(0) }
        
        // 强制刷新未读消息数
        HelpshiftManager.refreshUnreadCount()
    }
}
