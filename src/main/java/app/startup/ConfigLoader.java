/*
 * Sends a one-time analytics event that reports the config version stored in default shared
 * preferences, guarded by a static flag.
 */
package app.startup;

import android.os.Bundle;

import app.runtime.AppState;
import app.runtime.PrefsManager;

import analytics.event2.AnalyticsEvent;
import eventparams.EventParam;
import tracking.EventTracker;

public final class ConfigLoader {

    /**
     * Volatile so a set made on one thread is seen by later callers on others; once set,
     * requestConfig returns at once.
     */
    public static volatile boolean configRequested;

    public static void requestConfig() {
        if (configRequested) {
            return;
        }
        configRequested = true;
        Bundle params = new Bundle();
        // An empty string is sent when no config version has been stored yet.
        String configVersion = PrefsManager.PrefsManagerHolder.INSTANCE
                .getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application)
                .getString("sp_key_config_version", "");
        params.putString("config_version", configVersion);
        EventTracker.track(new AnalyticsEvent("uac_config_get_warn", params, new EventParam("learnings")));
    }
}
