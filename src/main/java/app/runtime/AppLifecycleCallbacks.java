package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Counts started activities into AppState and tells its listeners when the app comes to the front
 * (first start) and goes to the back (last stop).
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppState appState;

    public AppLifecycleCallbacks(AppState appState) {
        this.appState = appState;
    }

    private ArrayList<AppState.AppStateListener> listeners() {
        synchronized (appState.listeners) {
            return new ArrayList<AppState.AppStateListener>(appState.listeners);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appState.activityCount++ == 0) {
            appState.isFront = true;
            for (AppState.AppStateListener listener : listeners()) listener.onEnterFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (appState.activityCount > 0 && --appState.activityCount == 0) {
            appState.isFront = false;
            for (AppState.AppStateListener listener : listeners()) listener.onEnterBack();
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
}
