package com.drarania.purchase.listener.proxy;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.ConsumePurchaseListener;

/**
 * Turns a consume result into success (OK) or failure (the result's code), on the main thread. A
 * null listener drops the result.
 */
public class ConsumeResponseListenerProxy implements ConsumeResponseListener {
    private final ConsumePurchaseListener listener;

    public ConsumeResponseListenerProxy(ConsumePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (listener == null) {
            return;
        }
        MainThreadRunner.run(() -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onSuccess(purchaseToken);
            } else {
                listener.onFail(PurchaseError.get(billingResult.getResponseCode()));
            }
        });
    }
}
