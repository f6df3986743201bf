/*
 * Stand-in for Amazon Publisher Services' DTBAdNetworkInfo (the APS SDK cannot be had here).
 */
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
