/*
 * Stand-in for Google Play Billing's BillingClient (Play Billing cannot be had here): connects at once, knows no
 * products and holds no purchases, so every query answers "not purchased" and no billing flow
 * can start. Results arrive on the main thread, as from the Play Store.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        MAIN.post(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    /** No product is known here, so no flow can start. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "no products in the billing stand-in");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        MAIN.post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        MAIN.post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    /** No purchase is held here, so there is nothing to acknowledge. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        MAIN.post(() -> listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned")));
    }

    /** No purchase is held here, so there is nothing to consume. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        MAIN.post(() -> listener.onConsumeResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned"), params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }
}
