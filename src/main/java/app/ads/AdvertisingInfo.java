/*
 * Mutable holder for a nullable advertising identifier and a limit-ad-tracking flag that starts
 * false; both private fields are reached only through the getters and setters.
 */
package app.ads;

import org.jetbrains.annotations.Nullable;

public final class AdvertisingInfo {

    @Nullable
    private String advertisingId;


    private boolean limitAdTracking;


    @Nullable
    public final String getAdvertisingId() {
        return advertisingId;
    }


    public final boolean getLimitAdTracking() {
        return this.limitAdTracking;
    }


    public final void setAdvertisingId(@Nullable String advertisingId) {
        this.advertisingId = advertisingId;
    }


    public final void setLimitAdTracking(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }
}
