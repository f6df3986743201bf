package com.drarania.purchase;

import com.android.billingclient.api.Purchase;

/**
 * The outcome of one buy(): bought, failed, or waiting for payment (pending).
 */
public interface BuyCallback {
    void onSuccess(Purchase purchase);

    void onFail(PurchaseError purchaseError);

    void onPending(Purchase purchase);
}
