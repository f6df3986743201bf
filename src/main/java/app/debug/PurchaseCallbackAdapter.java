/*
 * Adapts the billing BuyCallback to a two-argument Kotlin function, reporting each outcome as a
 * status code plus a detail: 1 for success, 2 for failure, 3 for pending.
 */
package app.debug;

import com.android.billingclient.api.Purchase;
import com.drarania.purchase.BuyCallback;
import com.drarania.purchase.PurchaseError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class PurchaseCallbackAdapter implements BuyCallback {
    public final Function2<Integer, Integer, Unit> resultCallback;

    public PurchaseCallbackAdapter(Function2<Integer, Integer, Unit> callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onFail(@Nullable PurchaseError error) {
        // Failure passes the error code, or null when no error object is given.
        this.resultCallback.invoke(2, error != null ? Integer.valueOf(error.getCode()) : null);
    }

    @Override
    public void onPending(@Nullable Purchase purchase) {
        // Pending and success forward the purchase state, or null without a purchase.
        this.resultCallback.invoke(3, purchase != null ? Integer.valueOf(purchase.getPurchaseState()) : null);
    }

    @Override
    public void onSuccess(@Nullable Purchase purchase) {
        this.resultCallback.invoke(1, purchase != null ? Integer.valueOf(purchase.getPurchaseState()) : null);
    }


}
