/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (Play Billing cannot be had here).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
