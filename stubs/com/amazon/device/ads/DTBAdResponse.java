/*
 * Stand-in for Amazon Publisher Services' DTBAdResponse, a bid (the APS SDK cannot be had here;
 * the stand-in never bids).
 */
package com.amazon.device.ads;

public class DTBAdResponse {
}
