/*
 * Carries one ad fill's revenue and network label to the user-tag callback.
 */
package usertag;

public final class AdFillEvent {

    public double revenue;
    public String network;
}
