/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK's entry point (the SDK cannot be had here): only
 * the first-party data the app fills in after MAX starts.
 */
package com.vungle.ads;

import com.vungle.ads.fpd.FirstPartyData;

public final class VungleAds {
    public static final FirstPartyData firstPartyData = new FirstPartyData();

    private VungleAds() {
    }
}
