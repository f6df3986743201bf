package com.drarania.purchase;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.CopyOnWriteArrayList;

import events.PurchaseEvent;

/**
 * Tells every registered callback of each completed purchase.
 */
public final class PurchaseCallbackManager {
    private static final PurchaseCallbackManager INSTANCE = new PurchaseCallbackManager();
    private final CopyOnWriteArrayList<PurchaseCallback> callbacks = new CopyOnWriteArrayList<>();

    public interface PurchaseCallback {
        void onPurchased(PurchaseEvent purchase);
    }

    public static PurchaseCallbackManager get() {
        return INSTANCE;
    }

    public void addPurchaseCallback(PurchaseCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    /** A buy() completed: the product's price (micros to units) and currency go to the callbacks. */
    public void onSuccess(Purchase purchase, ProductDetails productDetails) {
        PurchaseEvent event = new PurchaseEvent();
        event.value = Client.getPriceAmountMicrosByProductDetails(productDetails) / 1_000_000.0;
        event.currency = Client.getPriceCurrencyCodeByProductDetails(productDetails);
        onPurchased(event);
    }

    public void onPurchased(PurchaseEvent purchase) {
        for (PurchaseCallback callback : callbacks) {
            callback.onPurchased(purchase);
        }
    }
}
