package app.lifecycle

import analytics.event2.PictureActionEvent
import tracking.EventTracker
import logging.DebugLog
import com.helpshift.UnsupportedOSVersionException
import com.minovex.vitacolor.ColorApp
import helpshift.core.HelpshiftCore
import helpshift.setup.AuthFailureReason
import helpshift.setup.AuthListener
import helpshift.setup.HelpshiftSdk
import helpshift.setup.SetEventsListenerTask
import helpshift.setup.UnreadCountRequestTask

object HelpshiftManager {
    
    // 未读消息数监听器
    interface UnreadCountListener {
        fun onUnreadCountChanged(count: Int)
    }
    
    var initialized = false
    var unreadCount = 0
    val listeners = mutableListOf<UnreadCountListener>()
 


    fun logButtonClick(source: String) {
        PictureActionEvent(9).apply {
            params.putString("btn_name", "aihelp_btn")
            params.putString("source", source)
            params.putString("id", unreadCount.toString())
            EventTracker.track(this)
        }
    }
    
    /**
     * 刷新未读消息数
     */
    fun refreshUnreadCount() {
        if (initialized && HelpshiftCore.isInstalled()) {
            // 强制从服务器获取最新的未读消息数
            DebugLog.log("Helpshift", "requestUnreadMessageCount is called with shouldFetchFromServer = true", null)
            val helpshiftInternal = HelpshiftCore.instance
            helpshiftInternal.taskRunner.runSerial(UnreadCountRequestTask(helpshiftInternal))
        }
    }

    /**
     * 初始化Helpshift
     */
    fun initialize(callback: (() -> Unit)? = null) {
        // 避免重复初始化
        if (initialized) {
            callback?.invoke()
            return
        }
        
        val config = HashMap<String, Any>()
        config["enableLogging"] = false
        config["enableInAppNotification"] = false

        try {
            HelpshiftSdk.install(ColorApp.application, config)
        } catch (e: UnsupportedOSVersionException) {
            // 系统版本不受支持时不启用Helpshift
        }
        
        // 监听Helpshift事件
        val authListener = object : AuthListener {
            override fun onEvent(eventName: String, eventData: HashMap<String, Any>) {
                if ("receivedUnreadMessageCount" == eventName) {
                    // 从事件数据中提取未读消息数
                    val count = eventData["count"] as? Int ?: 0
                    unreadCount = count
                    
                    // 通知监听器
                    listeners.forEach { it.onUnreadCountChanged(count) }
                } else if ("helpshiftSessionEnded" == eventName) {
                    // 会话结束时检查未读消息数
                    refreshUnreadCount()
                }
            }

            override fun onAuthFailure(helpshiftAuthenticationFailureReason: AuthFailureReason) {
            }
        }
        
        if (HelpshiftCore.isInstalled()) {
            DebugLog.log("Helpshift", "setHelpshiftEventsListener() is called: $authListener", null)
            val helpshiftInternal = HelpshiftCore.instance
            helpshiftInternal.taskRunner.runSerial(SetEventsListenerTask(authListener))
        }
        
        initialized = true
        
        // 初始化后立即获取未读消息数
        refreshUnreadCount()
        
        // 初始化完成后，执行回调
        callback?.invoke()
    }
}
