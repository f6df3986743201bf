/*
 * Stand-in for the Vungle SDK's first-party session data (the SDK cannot be had here).
 */
package com.vungle.ads.fpd;

public final class SessionContext {
    private int sessionStartTime;

    public void setSessionStartTime(int sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }
}
