/*
 * Stand-in for Amazon Publisher Services' DTBAdNetwork (the APS SDK cannot be had here): the
 * mediation the app names.
 */
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
