package com.drarania.purchase.listener.proxy;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.ProductDetailsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a product-details result into success (OK, the list) or failure (the result's code), on
 * the main thread. A null listener drops the result.
 */
public class ProductDetailsResponseListenerProxy implements ProductDetailsResponseListener {
    private final ProductDetailsListener listener;

    public ProductDetailsResponseListenerProxy(ProductDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (listener == null) {
            return;
        }
        MainThreadRunner.run(() -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onSuccess(productDetailsList == null ? new ArrayList<>() : productDetailsList);
            } else {
                listener.onFail(PurchaseError.get(billingResult.getResponseCode()));
            }
        });
    }
}
