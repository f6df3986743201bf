/*
 * Stand-in for the Vungle SDK's first-party data (the SDK cannot be had here): location, session
 * context and revenue, kept as set.
 */
package com.vungle.ads.fpd;

public final class FirstPartyData {
    private final Location location = new Location();
    private final SessionContext sessionContext = new SessionContext();
    private final Revenue revenue = new Revenue();

    public Location getLocation() {
        return location;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public Revenue getRevenue() {
        return revenue;
    }
}
