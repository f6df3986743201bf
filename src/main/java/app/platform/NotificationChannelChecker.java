/*
 * Reports whether notifications from this app can reach the user. It returns false when
 * notifications are disabled for the whole app, and on API 26 and above it also returns false when
 * one specific channel id is present with importance NONE. In every other case, including when
 * that channel does not exist, it returns true.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationChannelChecker {

    public static boolean hasUsableNotificationChannel(Context context) {
        // check global status first
        NotificationManagerCompat permissionChecker = NotificationManagerCompat.from(context);
        if (!permissionChecker.areNotificationsEnabled()) {
            return false;
        }

        // Notification channels exist only from API 26 (Android O) onward, so older devices rely
        // on the app-wide check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels;
            try {
                channels = permissionChecker.getNotificationChannels();
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the channels fails, the list is treated as empty, so the method ends
                // up returning true.
                channels = new ArrayList<>();
            }

            // check channel status
            for (NotificationChannel channel : channels) {
                // Only that one channel id is checked; other channels set to NONE do not change
                // the result.
                if ("minovex-hms-notification-channel-01".equals(channel.getId())
                        && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        }
        return true;
    }
}
