package com.drarania.purchase.listener.proxy;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Hands acknowledgement results to the wrapped listener on the main thread.
 */
public class AcknowledgePurchaseResponseListenerProxy implements AcknowledgePurchaseResponseListener {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseResponseListenerProxy(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainThreadRunner.run(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }
}
