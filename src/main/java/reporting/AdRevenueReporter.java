/*
 * Builds one revenue event per ad impression: the impression's revenue and four descriptive
 * strings go into a Bundle, which is handed to logEvent with the event name and destinations read
 * from the config held by the base class.
 */
package reporting;

import android.os.Bundle;
import android.text.TextUtils;

import events.AdImpression;
import config.AdRevenueConfig;

public final class AdRevenueReporter extends ConfigItem<AdRevenueConfig> {

    public AdRevenueReporter(AdRevenueConfig config) {
        super(config);
    }

    @Override
    public final void logAdRevenue(AdImpression impression) {
        Bundle params = new Bundle();
        {
            params.putDouble("value", impression.revenue); // USD
            params.putString("currency", "USD");
            // Null or empty strings become the literal "void", so all four keys are always
            // present.
            params.putString("ad_platform", TextUtils.isEmpty(impression.adPlatform) ? "void" : impression.adPlatform);
            params.putString("ad_source", TextUtils.isEmpty(impression.adSource) ? "void" : impression.adSource);
            params.putString("ad_format", TextUtils.isEmpty(impression.adFormat) ? "void" : impression.adFormat);
            params.putString("ad_unit_name", TextUtils.isEmpty(impression.adUnitName) ? "void" : impression.adUnitName);
        }
        AdRevenueConfig config = this.config;
        logEvent(config.eventName, params, config.destinations);
    }
}
