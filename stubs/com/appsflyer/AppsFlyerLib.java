/*
 * Stand-in for the AppsFlyer SDK, which cannot run here: only what the app's tracker calls.
 * Logged events are written to logcat under "AppsFlyer" and kept, newest last; nothing is sent.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<Pair<String, Map<String, Object>>> loggedEvents = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void logEvent(Context context, String name, Map<String, Object> values) {
        loggedEvents.add(Pair.create(name, new HashMap<>(values)));
        Log.d("AppsFlyer", "logEvent " + name + " " + values);
    }
}
