/*
 * Stand-in for Amazon Publisher Services' MRAIDPolicy (the APS SDK cannot be had here): the policy
 * the app names.
 */
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
