/*
 * Keeps one shared FullScreenIntentProvider and hands all full-screen intent building to it. The
 * single instance lives in Holder, so it is created by class initialization on the first get()
 * call. Setting a new provider replaces the old one for every caller.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import notification.NotificationPayload;

public class FullScreenIntentManager {

    private FullScreenIntentProvider mFullScreenIntentProvider;

    private FullScreenIntentManager() {

    }

    public static FullScreenIntentManager get() {
        return Holder.singleton;
    }

    public void setIntentProvider(FullScreenIntentProvider provider) {
        mFullScreenIntentProvider = provider;
    }

    public Intent getIntent(Context context, Intent targetIntent, NotificationPayload payload) {
        if (mFullScreenIntentProvider != null) {
            return mFullScreenIntentProvider.getIntent(context, targetIntent, payload);
        }
        // With no provider set yet, callers get an empty Intent rather than null.
        return new Intent();
    }

    public static class Holder {
        private static final FullScreenIntentManager singleton = new FullScreenIntentManager();

        private Holder() {
        }
    }
}
