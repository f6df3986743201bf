package com.drarania.purchase.listener;

import com.android.billingclient.api.Purchase;
import com.drarania.purchase.PurchaseError;

import java.util.List;

public interface PurchaseDetailsListener {
    void onSuccess(List<Purchase> purchaseList);

    void onFail(PurchaseError purchaseError);
}
