package permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Tells whether this app may post notifications (the user's notification setting, and on
 * Android 13 and later the POST_NOTIFICATIONS permission).
 */
public final class NotificationPermissionChecker {
    private final Context context;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
