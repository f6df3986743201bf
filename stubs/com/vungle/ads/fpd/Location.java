/*
 * Stand-in for the Vungle SDK's first-party location data (the SDK cannot be had here).
 */
package com.vungle.ads.fpd;

public final class Location {
    private String country;

    public void setCountry(String country) {
        this.country = country;
    }
}
