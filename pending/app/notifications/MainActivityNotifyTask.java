/*
 * Runnable that posts the message captured at construction through
 * NotificationPoster.showNotification, so tapping the notification opens HSMainActivity.
 */
package app.notifications;

import com.helpshift.activities.HSMainActivity;

public final class MainActivityNotifyTask
    implements Runnable {
    public final NotificationPoster notifier;
    public final String message;

    public MainActivityNotifyTask(NotificationPoster notifier, String message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public final void run() {
        NotificationPoster.showNotification(notifier, message, HSMainActivity.class);
    }
}
