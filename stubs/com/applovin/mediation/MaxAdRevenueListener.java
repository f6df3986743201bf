/*
 * Stand-in for AppLovin MAX's MaxAdRevenueListener (the MAX SDK cannot be had here).
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
