/*
 * Stand-in for AppLovin MAX's MaxError (the MAX SDK cannot be had here): code and message of a
 * failed load or show, and the mediated network's own code and message.
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();
}
