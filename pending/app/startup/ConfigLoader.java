package app.startup;

import android.os.Bundle;

import app.runtime.AppState;
import app.runtime.PrefsManager;

import analytics.Analytics;
import analytics.Task;

import java.util.ArrayList;

public final class ConfigLoader {

    public static volatile boolean configRequested;

    /**
     * Sends the config-get event only once per process, because the flag is set before sending and
     * every later call returns at once.
     */
    public static void requestConfig() {
        if (configRequested) {
            return;
        }
        configRequested = true;
        Bundle params = new Bundle();
        // Empty string when no config version has been stored yet.
        String configVersion = PrefsManager.PrefsManagerHolder.INSTANCE
                .getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application)
                .getString("sp_key_config_version", "");
        params.putString("config_version", configVersion);
        Task builder = new Task();
        builder.eventName = "uac_config_get_warn";
        builder.params = params;
        ArrayList<String> types = new ArrayList<>();
        types.add("learnings");
        // The event goes only to the listed platform.
        builder.platforms = types;
        Analytics.send(builder);
    }
}
