/*
 * Pairs an event name with its parameter Bundle; the Bundle reference is stored without copying.
 */
package analytics.event;

import android.os.Bundle;

public final class AnalyticsEvent {
    public final String name;
    public final Bundle bundle;

    public AnalyticsEvent(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }

}
