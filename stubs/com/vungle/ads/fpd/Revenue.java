/*
 * Stand-in for the Vungle SDK's first-party revenue data (the SDK cannot be had here).
 */
package com.vungle.ads.fpd;

public final class Revenue {
    private float totalEarningsUsd;

    public void setTotalEarningsUsd(float totalEarningsUsd) {
        this.totalEarningsUsd = totalEarningsUsd;
    }
}
