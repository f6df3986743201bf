/*
 * Stand-in for AppLovin MAX's MaxAd (the MAX SDK cannot be had here): the members the app's MAX
 * adapter reads. The stand-in never fills, so no MaxAd reaches the app unless a test makes one.
 */
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getRevenuePrecision();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();
}
