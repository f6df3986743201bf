package com.drarania.purchase;

/**
 * The outcome of connecting to the billing service.
 */
public interface ConnectedCallback {
    void onSuccess();

    void onFail(PurchaseError purchaseError);
}
