/*
 * Stand-in for Firebase Analytics, which cannot run here: only what the app's tracker calls.
 * Logged events are written to logcat under "FirebaseAnalytics" and kept, newest last, so they can
 * be looked at; nothing is sent anywhere. The app-instance id is made once per install (32 hex
 * digits, as Firebase's) and kept in the app's preferences.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private Context context;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public Task<String> getAppInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public synchronized void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
