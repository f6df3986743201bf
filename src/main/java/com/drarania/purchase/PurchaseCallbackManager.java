package com.drarania.purchase;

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

    public void onPurchased(PurchaseEvent purchase) {
        for (PurchaseCallback callback : callbacks) {
            callback.onPurchased(purchase);
        }
    }
}
