/*
 * Stand-in for Firebase Analytics, which cannot run here: only what the app's tracker calls.
 * Logged events are written to logcat under "FirebaseAnalytics" and kept, newest last, so they can
 * be looked at; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
