package config;

/**
 * GRT config "ad_revenue": one event per ad impression.
 */
public class AdRevenueConfig {
    public String eventName;
    public ReportConfig.Destinations destinations = new ReportConfig.Destinations();
}
