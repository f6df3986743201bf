/*
 * Reports a purchase as a revenue event worth 70% of its value. When the destinations include
 * "appsflyer", that platform is sent a copy of the parameters with its own revenue and currency
 * keys added, and the other platforms get the plain parameters in a second call; otherwise a
 * single logEvent goes to all destinations.
 */
package reporting;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import events.PurchaseEvent;
import config.HintConfigSection;
import config.ReportConfig;

public final class RevenueReporter extends ConfigItem<HintConfigSection> {

    public RevenueReporter(HintConfigSection config) {
        super(config);
    }

    @Override
    public final void logRevenue(PurchaseEvent purchase) {
        HintConfigSection config = this.config;
        String eventName = config.eventName;
        // Example: a purchase value of 10.0 is reported as 7.0.
        double adjusted = purchase.value * 0.7;
        String currency = purchase.currency;
        // TextUtils.isEmpty covers both null and empty, and both are reported as "void".
        if (TextUtils.isEmpty(currency)) {
            currency = "void";
        }

        Bundle params = new Bundle();
        {
            params.putDouble("value", adjusted);
            params.putString("currency", currency);
        }

        ReportConfig.Destinations destinations = config.destinations;

        ArrayList<String> sources = new ArrayList<>();
        if (destinations.platforms.contains("appsflyer")) {
            sources.add("appsflyer");
        }
        if (sources.isEmpty()) {
            logEvent(eventName, params, destinations);
            return;
        }
        {
            // AppsFlyer additionally gets its own revenue keys.
            Bundle afParams = new Bundle();
            {
                afParams.putAll(params);
                afParams.putDouble("af_revenue", adjusted);
                afParams.putString("af_currency", currency);
            }
            logEventTo(eventName, afParams, null, sources, destinations);
        }
        // The remaining platforms get the plain parameters.
        ArrayList<String> others = new ArrayList<>(destinations.platforms);
        // Removing from a copy leaves the config's platform list unchanged; if "appsflyer" was its
        // only platform, nothing more is sent.
        others.remove("appsflyer");
        if (others.isEmpty()) {
            return;
        }
        logEventTo(eventName, params, null, others, destinations);
    }
}
