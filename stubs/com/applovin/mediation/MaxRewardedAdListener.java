/*
 * Stand-in for AppLovin MAX's MaxRewardedAdListener (the MAX SDK cannot be had here), with the
 * video start and completion callbacks of the SDK version the app was built against.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
