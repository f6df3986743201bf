package com.drarania.purchase;

import com.android.billingclient.api.Purchase;

/**
 * Told when a purchase that came back pending is later found PURCHASED, with the product id it
 * was for.
 */
public interface PendingPurchaseFinishCallback {
    void onPendingPurchaseFinished(Purchase purchase, String productId);
}
