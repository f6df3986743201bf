/*
 * Holds one named analytics event with an optional Bundle of parameters, optional EventParam
 * items, a mutable enabled flag and a numeric value; dispatch passes the whole object to
 * EventTracker.track.
 */
package analytics.event2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tracking.EventTracker;
import eventparams.EventParam;

public class AnalyticsEvent {
    public boolean enabled;

    public Bundle params;

    public final String name;

    public Double numericValue;

    public final EventParam[] items;

    public AnalyticsEvent(@NonNull String eventName, @Nullable Bundle bundle,
                          @Nullable EventParam... eventParams) {
        name = eventName;
        params = bundle;
        // A single null argument is treated as "no items".
        if (eventParams == null || eventParams.length != 1 || eventParams[0] != null) {
            // A call with no varargs gets an empty array here, not null, while a null array passed
            // directly is stored as null.
            items = eventParams;
        } else {
            items = null;
        }
    }

    public EventParam[] getItems() {
        return items;
    }

    public void dispatch() {
        EventTracker.track(this);
    }
}
