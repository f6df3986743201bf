/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, which is not served here: the message's
 * bundle as FCM delivers it, with the members the app calls.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The sender, the "from" entry. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** An intent carrying the whole message as its extras. */
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }
}
