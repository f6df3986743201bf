/*
 * Runnable that posts the fixed debugger notification through NotificationPoster.showNotification,
 * so tapping the notification opens HSDebugActivity.
 */
package app.notifications;

import com.helpshift.activities.HSDebugActivity;

public final class DebugNotifyTask
    implements Runnable {
    public final NotificationPoster notifier;

    public DebugNotifyTask(NotificationPoster notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        NotificationPoster.showNotification(notifier, "Helpshift Debugger: Tap to share debug logs",
                                            HSDebugActivity.class);
    }
}
