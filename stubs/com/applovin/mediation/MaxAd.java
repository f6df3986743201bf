/*
 * Stand-in for AppLovin MAX's MaxAd (the MAX SDK cannot be had here): the members the app's MAX
 * adapter reads; the stand-in fills every load with a StandInAd.
 */
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getRevenuePrecision();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();
}
