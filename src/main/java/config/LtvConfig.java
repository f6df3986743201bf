package config;

import java.util.ArrayList;

/**
 * GRT config "ltv_repeat": an event each time the ad LTV grows by a rule's threshold.
 */
public class LtvConfig {
    public final ArrayList<LtvRule> rules = new ArrayList<>();

    public static class LtvRule {
        public double threshold;
        public String eventName;
        public ReportConfig.Destinations destinations = new ReportConfig.Destinations();
    }
}
