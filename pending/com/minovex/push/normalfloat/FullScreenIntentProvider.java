/*
 * Extension point that FullScreenIntentManager delegates to for turning a target intent and
 * payload into a full-screen intent.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import notification.NotificationPayload;

public abstract class FullScreenIntentProvider {
    public abstract Intent getIntent(Context context, Intent targetIntent, NotificationPayload payload);
}
