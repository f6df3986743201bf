package reporting;

import android.os.Bundle;

import java.util.List;

import analytics.event2.AnalyticsEvent;
import app.runtime.AppState;
import app.runtime.PrefsManager;
import config.ReportConfig;
import eventparams.EventParam;
import events.AdImpression;
import events.PurchaseEvent;
import tracking.EventTracker;

/**
 * One event rule of the GRT config. It sees every ad impression and purchase and sends its events
 * through the tracker to the platforms its config names.
 */
public abstract class ConfigItem<T> {
    public final T config;

    protected ConfigItem(T config) {
        this.config = config;
    }

    public void logAdRevenue(AdImpression impression) {
    }

    public void logRevenue(PurchaseEvent purchase) {
    }

    /** The ad revenue so far (USD), kept in the GRT preferences. */
    public static double currentLtv() {
        String value = PrefsManager.PrefsManagerHolder.INSTANCE
                .getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application).getString("sp_key_ad_ltv", "0");
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    protected final void logEvent(String name, Bundle params, ReportConfig.Destinations destinations) {
        logEventTo(name, params, null, destinations.platforms, destinations);
    }

    protected final void logEventTo(String name, Bundle params, Double value, List<String> platforms, ReportConfig.Destinations destinations) {
        EventParam[] channels = new EventParam[platforms.size()];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new EventParam(platforms.get(i));
        }
        AnalyticsEvent event = new AnalyticsEvent(name, params, channels);
        event.numericValue = value;
        EventTracker.track(event);
    }
}
