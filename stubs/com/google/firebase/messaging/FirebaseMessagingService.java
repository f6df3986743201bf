/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which is not served here: a
 * plain Service that hands each intent it is started with to handleIntent, which, like FCM's, turns
 * a message intent (com.google.android.c2dm.intent.RECEIVE) into a RemoteMessage for
 * onMessageReceived and a new-token intent (com.google.firebase.messaging.NEW_TOKEN, extra "token")
 * into onNewToken. Nothing connects to Firebase.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
