package com.minovex.abtest.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app is in the foreground, as the A/B library sees it. init is called while the app
 * is in use, so it starts in the foreground; it goes to the background when the last activity
 * started since then (not counting DisObserveActivityManager's) stops, and back when one starts.
 */
public class AbLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private boolean registered;
    private int startedCount;
    private volatile boolean foreground = true;

    private AbLifecycleManager() {
    }

    public static AbLifecycleManager get() {
        return Holder.instance;
    }

    public synchronized void init(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (DisObserveActivityManager.get().isDisObserve(activity)) {
            return;
        }
        startedCount++;
        if (!foreground) {
            foreground = true;
            RelyTaskManager.get().onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (DisObserveActivityManager.get().isDisObserve(activity)) {
            return;
        }
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0) {
            foreground = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static final class Holder {
        private static final AbLifecycleManager instance = new AbLifecycleManager();

        private Holder() {
        }
    }
}
