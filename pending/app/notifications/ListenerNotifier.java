/*
 * Runnable that calls onEvent on the poster's weakly held listener, and does nothing when no
 * reference was ever set or the listener has already been garbage-collected.
 */
package app.notifications;

import java.lang.ref.Reference;

public final class ListenerNotifier
    implements Runnable {
    public final NotificationPoster notifier;

    public ListenerNotifier(NotificationPoster notifier){
        this.notifier =notifier;
    }

    @Override
    public final void run() {
        Reference<NotificationListener> listener = notifier.listener;
        if ((listener == null)) return;
        NotificationListener notificationListener = listener.get();
        if ((notificationListener != null)) {
            notificationListener.onEvent();
        }
    }
}
