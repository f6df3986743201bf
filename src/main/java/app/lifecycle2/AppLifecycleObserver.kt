/*
 * Derives app-wide foreground and background state from activity callbacks and passes each change
 * to subscribers. A WeakHashMap records resumed activities. The first resume into an empty map
 * reports FOREGROUND, and the stop that empties the map reports BACKGROUND. The first activity
 * creation reports FIRST_CREATE_PAGE, once per process.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.HashSet
import java.util.WeakHashMap

object AppLifecycleObserver : Application.ActivityLifecycleCallbacks {
    var isFirstLaunch = true
    val resumedActivities = WeakHashMap<Activity, Boolean>()

    var appState = AppState.BACKGROUND

    val appStateSubscribers = HashSet<StateListener>()

    /**
     * appState is assigned before the lock is taken, and listeners then run synchronously while
     * the set's lock is held.
     */
    fun dispatchAppState(s: AppState) {
        appState = s
        synchronized(appStateSubscribers) {
            appStateSubscribers.forEach { it.onStateChanged(appState) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isFirstLaunch) {
            isFirstLaunch = false
            dispatchAppState(AppState.FIRST_CREATE_PAGE)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Pausing removes nothing; only a stop does. When activity A hands over to B, B resumes while
     * A is still in the map and A stops afterwards, so the map never empties and no state is
     * dispatched.
     */
    override fun onActivityResumed(activity: Activity) {
        if (resumedActivities.isEmpty()) {
            dispatchAppState(AppState.FOREGROUND)
        }

        resumedActivities[activity] = true

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // An activity that stops without having been recorded as resumed changes nothing.
        if (resumedActivities.containsKey(activity)) {
            resumedActivities.remove(activity)
            if (resumedActivities.isEmpty()) {
                dispatchAppState(AppState.BACKGROUND)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


}
