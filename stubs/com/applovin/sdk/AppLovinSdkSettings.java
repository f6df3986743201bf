/*
 * Stand-in for the AppLovin SDK's settings (the MAX SDK cannot be had here): kept as set, shown by
 * toString.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private final List<String> initializationAdUnitIds = new ArrayList<>();
    private boolean verboseLogging;
    private boolean locationCollectionEnabled = true;
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        initializationAdUnitIds.clear();
        initializationAdUnitIds.addAll(adUnitIds);
    }

    @Override
    public String toString() {
        return "AppLovinSdkSettings{verboseLogging=" + verboseLogging + ", muted=" + muted
                + ", locationCollectionEnabled=" + locationCollectionEnabled
                + ", initializationAdUnitIds=" + initializationAdUnitIds
                + ", extraParameters=" + extraParameters + "}";
    }
}
