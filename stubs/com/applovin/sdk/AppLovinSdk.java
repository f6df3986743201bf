/*
 * Stand-in for the AppLovin SDK's entry point (the MAX SDK cannot be had here): one instance per
 * process, holding its settings, user id and mediation provider. Initialization ends at once, on
 * the main thread, with a configuration; the mediation debugger, a screen of the real SDK, only
 * logs here.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings;
    private String userIdentifier;
    private String mediationProvider;
    private boolean initialized;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(settings);
        }
        return instance;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(new AppLovinSdkSettings(context));
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration() {
                    @Override
                    public String toString() {
                        return "AppLovinSdkConfiguration{mediationProvider=" + mediationProvider + "}";
                    }
                });
            }
        });
    }

    public void showMediationDebugger() {
        Log.d("AppLovinSdk", "mediation debugger is not available in the stand-in");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
