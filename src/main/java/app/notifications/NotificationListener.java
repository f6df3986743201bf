/*
 * Callback that ListenerNotifier invokes, with no arguments, when it runs.
 */
package app.notifications;

public interface NotificationListener {
    void onEvent();
}
