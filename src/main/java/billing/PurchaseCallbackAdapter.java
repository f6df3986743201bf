package billing;

import com.android.billingclient.api.Purchase;
import com.drarania.purchase.BuyCallback;
import com.drarania.purchase.PurchaseError;

import adconfig.AdConfig2;
import app.base.Prefs;

/**
 * The remove-ads buy's callback: a completed (PURCHASED) purchase removes ads, stored under
 * key_in_app_remove_ad and shown through AdConfig2's observer; every outcome is logged and passed
 * on to the screen's callback. Failures and pending purchases remove nothing.
 */
public final class PurchaseCallbackAdapter implements BuyCallback {
    public final AdConfig2 adConfig;
    public final BuyCallback callback;

    public PurchaseCallbackAdapter(AdConfig2 adConfig, BuyCallback callback) {
        this.adConfig = adConfig;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Purchase purchase) {
        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AdConfig2.logPurchaseStep("success");
            Prefs.INSTANCE.putBoolean("key_in_app_remove_ad", true);
            adConfig.getGlobalRemoveADObserver().postValue(true);
        }
        callback.onSuccess(purchase);
    }

    @Override
    public void onFail(PurchaseError purchaseError) {
        AdConfig2.logPurchaseStep("fail " + (purchaseError == null ? "unknown" : purchaseError.getMsg()));
        callback.onFail(purchaseError);
    }

    @Override
    public void onPending(Purchase purchase) {
        AdConfig2.logPurchaseStep("pending");
        callback.onPending(purchase);
    }
}
