/*
 * Adapts a RewardedAdEventListenerNotifications object to a Consumer so that each EventListener
 * passed to accept is forwarded to one of three static methods on it. The method is chosen by
 * kind: 0 calls e, 1 calls c, and any other value calls a. The argument must be an EventListener,
 * or the cast throws ClassCastException before anything is forwarded.
 */
package smaato.rewarded.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

public final class NotificationDispatcher implements Consumer {
    public final int kind;
    public final RewardedAdEventListenerNotifications notifications;

    public NotificationDispatcher(final RewardedAdEventListenerNotifications notifications,final int kind) {
        this.kind = kind;
        this.notifications = notifications;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                RewardedAdEventListenerNotifications.e(this.notifications, (EventListener) o);
                return;
            }
            case 1: {
                RewardedAdEventListenerNotifications.c(this.notifications, (EventListener) o);
                return;
            }
            default: {
                RewardedAdEventListenerNotifications.a(this.notifications, (EventListener) o);
                return;
            }
        }
    }
}
