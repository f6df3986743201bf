/*
 * Stand-in for AppLovin MAX's MaxAdFormat (the MAX SDK cannot be had here): the formats the app
 * names, with MAX's standard sizes in dp (banner 320x50, or 728x90 on a tablet-wide screen; MREC
 * 300x250).
 */
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);

    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public AppLovinSdkUtils.Size getSize() {
        return new AppLovinSdkUtils.Size(width, height);
    }

    /**
     * The banner height for the screen: 90 dp from 728 dp of width up (a leaderboard), else the
     * format's own height.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        if (this == BANNER) {
            float density = context.getResources().getDisplayMetrics().density;
            int widthDp = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            if (widthDp >= 728) {
                return new AppLovinSdkUtils.Size(widthDp, 90);
            }
            return new AppLovinSdkUtils.Size(widthDp, height);
        }
        return getSize();
    }

    @Override
    public String toString() {
        return label;
    }
}
