/*
 * Adapts EventSender to EventTracker. Each sendEvent call wraps the key and bundle, either of
 * which may be null, in an AnalyticsEvent and sends it at once.
 */
package analytics.bridge;

import android.os.Bundle;

import analytics.event.EventSender;
import analytics.event2.AnalyticsEvent;
import tracking.EventTracker;

import org.jetbrains.annotations.Nullable;

public final class EventSenderImpl implements EventSender {

	@Override
	public void sendEvent(@Nullable final String key,
	                      @Nullable final Bundle paramsBundle) {
		AnalyticsEvent event = new AnalyticsEvent(key, paramsBundle);
		EventTracker.send(event);
	}
}
