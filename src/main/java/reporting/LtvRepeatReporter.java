/*
 * Fires an event each time lifetime value has grown by at least a rule's threshold since that rule
 * last fired. Each rule's last-fired value is stored as text under the threshold's own text in the
 * "adsdk_ltv_repeat" preferences.
 */
package reporting;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.runtime.AppState;
import app.runtime.PrefsManager;
import events.AdImpression;
import config.LtvConfig;

public final class LtvRepeatReporter extends ConfigItem<LtvConfig> {

    public LtvRepeatReporter(LtvConfig ltv) {
        super(ltv);
    }

    @Override
    public final void logAdRevenue(AdImpression impression) {
        final double current = ConfigItem.currentLtv();
        PrefsManager.PrefsStore prefs = PrefsManager.PrefsManagerHolder.INSTANCE
                .getPrefs(AppState.AppStateHolder.INSTANCE.application, "adsdk_ltv_repeat");
        SharedPreferences.Editor editor = prefs.editor();
        boolean save = false;
        for (LtvConfig.LtvRule rule : config.rules) {
            double lastLtv;
            try {
                // A missing key reads as "0", so a rule's first gain counts from zero; text that
                // fails to parse also falls back to 0.0.
                String string = prefs.getString(String.valueOf(rule.threshold), "0");
                lastLtv = Double.parseDouble(string);
            } catch (Throwable t) {
                t.printStackTrace();
                lastLtv = 0.0;
            }
            double increase = current - lastLtv;
            // Example: threshold 0.5, stored 1.2, current 1.8 gives increase 0.6, so the event
            // sends 0.6 and 1.8 is stored.
            if (increase >= rule.threshold) {
                save = true;
                editor.putString(String.valueOf(rule.threshold), String.valueOf(current));

                Bundle params = new Bundle();
                {
                    params.putDouble("value", increase); // USD
                    params.putString("currency", "USD");
                }
                logEvent(rule.eventName, params, rule.destinations);
            }
        }
        // Changes are applied once, and only if some rule fired.
        if (save) {
            editor.apply();
        }
    }
}
