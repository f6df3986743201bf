package events;

import android.os.Bundle;

import analytics.event2.AnalyticsEvent;
import tracking.EventTracker;

/**
 * Sends one ad SDK event (name and params) through the app's tracker when run. kind is kept as the
 * SDK passes it (1 for its ad events).
 */
public final class EventTask implements Runnable {
    public final String name;
    public final int kind;
    public final Bundle params;

    public EventTask(String name, int kind, Bundle params) {
        this.name = name;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public void run() {
        EventTracker.track(new AnalyticsEvent(name, params));
    }
}
