package com.drarania.purchase.listener.proxy;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.PurchaseDetailsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a purchases query result into success (OK, the list) or failure (the result's code), on
 * the main thread. A null listener drops the result.
 */
public class PurchasesResponseListenerProxy implements PurchasesResponseListener {
    private final PurchaseDetailsListener listener;

    public PurchasesResponseListenerProxy(PurchaseDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (listener == null) {
            return;
        }
        MainThreadRunner.run(() -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onSuccess(purchases == null ? new ArrayList<>() : purchases);
            } else {
                listener.onFail(PurchaseError.get(billingResult.getResponseCode()));
            }
        });
    }
}
