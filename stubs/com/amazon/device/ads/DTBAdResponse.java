/*
 * Stand-in for Amazon Publisher Services' DTBAdResponse, a bid (the APS SDK cannot be had here): the slot sizes it
 * bids for.
 */
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "DTBAdResponse{" + sizes.size() + " size(s)}";
    }
}
