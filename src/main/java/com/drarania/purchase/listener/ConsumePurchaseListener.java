package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseError;

public interface ConsumePurchaseListener {
    /** The purchase with this token was consumed. */
    void onSuccess(String purchaseToken);

    void onFail(PurchaseError purchaseError);
}
