/*
 * Tracks the app's activities and its foreground state through Android lifecycle callbacks.
 * Created activities are kept in a shared stack until destroyed. A shared started-activity counter
 * marks when the app enters and leaves the foreground: the first start schedules the daily push,
 * records the launch and refreshes the unread count, and the last stop launches a today-check
 * coroutine unless coloring is on top.
 */
package com.minovex.vitacolor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base.DateUtils
import app.base.getTopFragment
import app.beltavo.ColoringFragment
import app.home.callback.TodayCheckCoroutine
import app.lifecycle.HelpshiftManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification.LocalPushScheduler

internal class AppLifecycleObserver(private val app: ColorApp) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ColorApp.activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ColorApp.activityStack.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // The counter holds started-but-not-stopped activities, so it only goes from 0 to 1 when
        // the app comes to the foreground, not when one activity hands over to another.
        ColorApp.pendingInitCount++

        if (ColorApp.pendingInitCount == 1) {
            LocalPushScheduler.scheduleDailyPush()
            DateUtils.recordLaunch()
            HelpshiftManager.refreshUnreadCount()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        ColorApp.pendingInitCount--

        if (ColorApp.pendingInitCount == 0) {
            if (activity is FragmentActivity) {
                with(activity) {
                    if (getTopFragment() !is ColoringFragment) { //排除作画界面
                        GlobalScope.launch(block = TodayCheckCoroutine())
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
