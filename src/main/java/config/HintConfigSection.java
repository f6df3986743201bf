package config;

/**
 * GRT config "purchase_revenue": one event per in-app purchase.
 */
public class HintConfigSection {
    public String eventName;
    public ReportConfig.Destinations destinations = new ReportConfig.Destinations();
}
