/*
 * Stand-in for Google Play Billing's BillingClient (Play Billing cannot be had here). It answers as a store where the
 * user never pays: it connects at once and lists the app's product with its price, a billing flow ends as one the
 * user closed (USER_CANCELED, no purchase), and a purchases query finds none. Only a test's own call to
 * payNextBillingFlowForTest() makes the next flow end in a purchase, which this client then holds (to acknowledge,
 * consume and list) as the store would; payNextBillingFlowLaterForTest() makes it end in a pending purchase (the user
 * pays later, e.g. in cash), paid once the test calls completeLatePaymentsForTest(). Results arrive on the main thread,
 * as from the Play Store.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The store's listing: the app's one in-app product (remove ads) and its price. */
    private static final String[] CATALOGUE = {
            "{\"productId\":\"com.vitastudio.color.remove.ads\",\"type\":\"inapp\",\"title\":\"Remove Ads\",\"description\":\"No more ads\",\"oneTimePurchaseOfferDetails\":"
                    + "{\"priceAmountMicros\":2990000,\"formattedPrice\":\"$2.99\",\"priceCurrencyCode\":\"USD\"}}"
    };

    private static boolean payNextFlow;
    private static boolean payNextFlowLater;
    /** Pending purchases, of any client, whose payment has not come in yet. */
    private static final List<JSONObject> awaitingPayment = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /** The purchases this user owns, as the store's JSON, with their product type. */
    private final List<JSONObject> owned = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only: the next billing flow ends with the user paying, as a real store flow would, so the purchase
     * reaches the app's PurchasesUpdatedListener (PURCHASED, not yet acknowledged). Nothing in the app calls this.
     */
    public static synchronized void payNextBillingFlowForTest() {
        payNextFlow = true;
    }

    /**
     * For tests only: the next billing flow ends with the user choosing to pay later, so the purchase reaches the app
     * PENDING (state 4 in the store's JSON) until completeLatePaymentsForTest(). Nothing in the app calls this.
     */
    public static synchronized void payNextBillingFlowLaterForTest() {
        payNextFlowLater = true;
    }

    /** For tests only: the payments of pending purchases come in; the store then lists them as purchased. */
    public static synchronized void completeLatePaymentsForTest() {
        try {
            for (JSONObject json : awaitingPayment) {
                json.put("purchaseState", 0);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        awaitingPayment.clear();
    }

    private static synchronized boolean takeLatePayment() {
        boolean later = payNextFlowLater;
        payNextFlowLater = false;
        return later;
    }

    private static synchronized boolean takePayment() {
        boolean pay = payNextFlow;
        payNextFlow = false;
        return pay;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        MAIN.post(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    /** Opens the flow for a listed product; it ends, on the main thread, unpaid unless a test paid for it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.getProductDetailsParamsList().get(0).getProductDetails();
        if (product == null || findListed(product.getProductId(), product.getProductType()) == null) {
            return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "product is not listed");
        }
        if (findOwned(product.getProductId()) != null) {
            return BillingResult.of(BillingResponseCode.ITEM_ALREADY_OWNED, "already owned");
        }
        boolean paid = takePayment();
        boolean later = !paid && takeLatePayment();
        MAIN.post(() -> {
            if (!paid && !later) {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "flow closed without paying"), null);
                return;
            }
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA.standin-" + (owned.size() + 1))
                        .put("productId", product.getProductId())
                        .put("type", product.getProductType())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", later ? 4 : 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false);
                owned.add(json);
                if (later) {
                    synchronized (BillingClient.class) {
                        awaitingPayment.add(json);
                    }
                }
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(json.toString(), ""));
                purchasesUpdatedListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), purchases);
            } catch (JSONException e) {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.ERROR, e.toString()), null);
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = findListed(product.getProductId(), product.getProductType());
            if (details != null) {
                found.add(details);
            }
        }
        MAIN.post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (JSONObject json : owned) {
                if (json.optString("type").equals(params.getProductType())) {
                    purchases.add(new Purchase(json.toString(), ""));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        JSONObject json = findToken(params.getPurchaseToken());
        MAIN.post(() -> {
            if (json == null) {
                listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned"));
                return;
            }
            try {
                json.put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        JSONObject json = findToken(params.getPurchaseToken());
        MAIN.post(() -> {
            boolean consumed = json != null && owned.remove(json);
            listener.onConsumeResponse(consumed ? BillingResult.of(BillingResponseCode.OK, "")
                    : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned"), params.getPurchaseToken());
        });
    }

    private static ProductDetails findListed(String productId, String productType) {
        try {
            for (String entry : CATALOGUE) {
                ProductDetails details = new ProductDetails(entry);
                if (details.getProductId().equals(productId) && details.getProductType().equals(productType)) {
                    return details;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private JSONObject findOwned(String productId) {
        for (JSONObject json : owned) {
            if (json.optString("productId").equals(productId)) {
                return json;
            }
        }
        return null;
    }

    private JSONObject findToken(String purchaseToken) {
        for (JSONObject json : owned) {
            if (json.optString("purchaseToken").equals(purchaseToken)) {
                return json;
            }
        }
        return null;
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
