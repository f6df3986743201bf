package fullscreen;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Tells whether this app may show full-screen intent notifications. Before Android 14 the
 * permission is granted with the manifest entry, so it counts as granted.
 */
public final class FullScreenPermissionChecker {
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < 34) {
            return true;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.canUseFullScreenIntent();
    }
}
