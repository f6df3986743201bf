/*
 * Stand-in for AppLovin MAX's MaxReward (the MAX SDK cannot be had here).
 */
package com.applovin.mediation;

public interface MaxReward {
}
