/*
 * Tracks the app's activities as an Application.ActivityLifecycleCallbacks and passes each event
 * on to registered ActivityLifecycleListener objects. A count of started activities decides when
 * the app enters the foreground or background, sets isInBackground and fires onForeground or
 * onBackground. Resumed, paused and destroyed events are passed on as they arrive. Listeners are
 * added through addCallback and read back through getCallbacks, which copies the list under its
 * lock so the events are delivered outside that lock. Events arrive only after this object is
 * registered with an Application.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import startup.TaskRegistry;

import java.util.ArrayList;
import java.util.HashSet;

public final class AdLifecycleState implements Application.ActivityLifecycleCallbacks {

    public AdLifecycleState() {
    }

    /**
     * The JVM creates the shared instance once, thread-safely, the first time Holder is used; the
     * public constructor still allows other instances.
     */
    public static final class Holder {
        public static final AdLifecycleState instance = new AdLifecycleState();
    }

    public static interface ActivityLifecycleListener {
        void onForeground();
        void onBackground();
        void onActivityStarted(Activity activity);
        void onActivityDestroyed(Activity activity);
        void onActivityPaused(Activity activity);
        void onActivityResumed(Activity activity);
    }

    public Application application;
    public final HashSet trackedActivities = new HashSet<>();
    public final HashSet whitelistedActivities = new HashSet<>();
    public final ArrayList callbacks = new ArrayList<>();
    public final ArrayList pendingCallbacks = new ArrayList<>(2);
    /**
     * Goes up on every start and down on every stop, so the app stays in the foreground until the
     * count returns to zero: A starts (1), B starts (2), A stops (1), B stops (0).
     */
    public int activityCount;
    public boolean activityWhitelisted;
    /** True while the app has no started activity; strategies make no ad requests then. */
    public volatile boolean isInBackground;

    public static boolean isWhitelisted(AdLifecycleState state, Activity activity) {
        // Checks the activity's class name, relative to the app package, against the whitelist
        // entries.
        return state.whitelistedActivities.contains(activity.getLocalClassName());
    }

    public final void addCallback(ActivityLifecycleListener callback) {
        synchronized (callbacks) {
            // The check and the add share one lock, so a listener, matched by equals, is
            // registered only once even when calls run at the same time.
            if (callbacks.contains(callback))
                return;
            callbacks.add(callback);
        }
    }

    /**
     * Counts the started activities: the first start brings the app to the foreground (the first
     * time, the start-up key "task_key_app_enter_front" finishes), the last stop sends it to the
     * background. Each change is told to the registered listeners.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        // Both loops use one snapshot, so for the first activity every listener hears onForeground
        // before onActivityStarted.
        Object[] listeners = getCallbacks();
        if (activityCount == 1) {
            isInBackground = false;
            if (listeners != null) {
                for (Object listener : listeners) {
                    ((ActivityLifecycleListener) listener).onForeground();
                }
            }
            // Runs on every return to the foreground, after the foreground listeners.
            TaskRegistry.finish("task_key_app_enter_front");
        }
        if (listeners != null) {
            for (Object listener : listeners) {
                ((ActivityLifecycleListener) listener).onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if (activityCount == 0) {
            isInBackground = true;
            // Listeners get no per-activity stop event, because the interface has none; they hear
            // only of the last stop.
            Object[] listeners = getCallbacks();
            if (listeners != null) {
                for (Object listener : listeners) {
                    ((ActivityLifecycleListener) listener).onBackground();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Object[] listeners = getCallbacks();
        if (listeners != null) {
            for (Object listener : listeners) {
                ((ActivityLifecycleListener) listener).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] listeners = getCallbacks();
        if (listeners != null) {
            for (Object listener : listeners) {
                ((ActivityLifecycleListener) listener).onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Object[] listeners = getCallbacks();
        if (listeners != null) {
            for (Object listener : listeners) {
                ((ActivityLifecycleListener) listener).onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Returns null rather than an empty array when nothing is registered, so every caller checks
     * for null. Because the array is a copy, a listener can call addCallback during an event
     * without disturbing the loop.
     */
    public final Object[] getCallbacks() {
        synchronized (callbacks) {
            if (!callbacks.isEmpty())
                return callbacks.toArray();
        }
        return null;
    }
}
