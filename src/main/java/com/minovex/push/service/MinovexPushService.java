package com.minovex.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.paint.PushHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashSet;

import push.HmsPermissionHelper;
import push.PushManager;

import push2.PushPrefs;
import push2.RequestData;

public class MinovexPushService extends FirebaseMessagingService {
    @Override
    public final void handleIntent(Intent intent) {
        // Any exception from the base class's intent handling is printed and swallowed, so a
        // malformed push intent cannot crash the service.
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the message payload into an Intent and hands it to the push dispatcher.
     * @param message
     */
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (PushHelper.logEnabled) {
            PushHelper.logDebug("MinovexPushService: onMessageReceived " + message + " from:" + message.getFrom());
        }
        Intent intent = new Intent();
        // The dispatcher receives a plain Intent that carries every entry of the message's
        // bundle as extras.
        intent.putExtras(message.toIntent());
        // touches PushManager so its static state is initialized before dispatching
        HashSet listeners = PushManager.listeners;
        PushManager.Holder.INSTANCE.notifyMessageReceive(intent);
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PushHelper.logDebug("MinovexPushService: onNewToken :[" + token + "]");
        // A token delivered before the SDK is initialized is dropped, not queued, and nothing here
        // retries it.
        if (!HmsPermissionHelper.initialized) {
            PushHelper.logDebug("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        RequestData rd = PushPrefs.instance.requestData;
        // Without stored request data, the new token is never forwarded to PushManager.
        if (rd == null) {
            PushHelper.logDebug("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        // touches PushManager so its static state is initialized before dispatching
        HashSet listeners = PushManager.listeners;
        PushManager.notifyNewToken(rd, token);
    }



}
