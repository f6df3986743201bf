package app.grt.bridge;

import app.ads.AdEvents;
import app.grt.revenue.AdRevenueReporter;
import events.AdImpression;

/**
 * Hands the ad code's impressions to the GRT reporter.
 */
public final class AdImpressionListener implements AdEvents.ImpressionListener {
    public final AdRevenueReporter reporter;

    public AdImpressionListener(AdRevenueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResult(AdImpression impression) {
        reporter.onAdImpression(impression);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdImpressionListener && ((AdImpressionListener) other).reporter == reporter;
    }

    @Override
    public int hashCode() {
        return reporter.hashCode();
    }
}
