/*
 * Wraps the Google Play Billing client for one app: it connects, queries products and purchases,
 * launches purchase flows, and acknowledges or consumes purchases. Each buy call pushes an
 * InnerBuyParams on a stack, and onPurchasesUpdated later pops the top entry to report success,
 * pending or failure to that caller's BuyCallback. Connection state is kept in
 * billingConnectionCode, and a main-looper Handler schedules delayed reconnects after
 * disconnection or a failed setup. Tokens being acknowledged are held in a set, so repeat requests
 * for the same token are skipped until the billing response arrives.
 */
package com.drarania.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drarania.purchase.listener.ConsumePurchaseListener;
import com.drarania.purchase.listener.ProductDetailsListener;
import com.drarania.purchase.listener.PurchaseDetailsListener;
import com.drarania.purchase.listener.proxy.AcknowledgePurchaseResponseListenerProxy;
import com.drarania.purchase.listener.proxy.BillingClientStateListenerProxy;
import com.drarania.purchase.listener.proxy.ConsumeResponseListenerProxy;
import com.drarania.purchase.listener.proxy.ProductDetailsResponseListenerProxy;
import com.drarania.purchase.listener.proxy.PurchasesResponseListenerProxy;
import com.drarania.purchase.listener.proxy.PurchasesUpdatedListenerProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import app.tasks2.CallbackDispatcher;

public class Client implements BillingClientStateListener, PurchasesUpdatedListener {
    private ConnectedCallback connectedCallback;
    private final BillingClient billingClient;
    private static final String TAG = "Purchase_Client";
    /**
     * Pending purchase requests, newest on top; onPurchasesUpdated answers only the top entry, so
     * it assumes the latest launched flow is the one reporting back.
     */
    private final Stack<InnerBuyParams> innerBuyParamsStack;
    /**
     * Tokens with an acknowledgement request still in flight; each is added before the request and
     * removed when its response arrives, whatever the result.
     */
    private final Set<String> acknowledgePurchaseTokenSet;
    /**
     * Starts at a value that is not OK, so isConnectionSuccess returns false until setup first
     * finishes with OK.
     */
    private int billingConnectionCode = -1000;
    private static final int CONNECTION = 1;
    /**
     * Wall-clock time of the last reported successful connection; starting at 0 means the first
     * success is always reported.
     */
    private long lastConnectionTime;
    // Reconnects to the billing service when a delayed CONNECTION message arrives
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only CONNECTION messages are acted on; this reconnect passes this client directly as
            // the state listener rather than the proxy used in the constructor.
            switch (msg.what) {
                case CONNECTION:
                    billingClient.startConnection(Client.this);
                    break;
            }

        }
    };
    /**
     * Counts disconnects since the last finished setup and is used only for logging;
     * onBillingSetupFinished resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Maps a billing or library code to a PurchaseError and fails the newest pending buy, removing
     * it; with no pending buy the code is dropped.
     */
    private void callbackFail(int code) {
        PurchaseError purchaseError = PurchaseError.get(code);
        if (!innerBuyParamsStack.isEmpty()) {
            InnerBuyParams innerBuyParams = innerBuyParamsStack.pop();
            innerBuyParams.callbackFail(purchaseError);
        }
    }

    /**
     * Returns the price in micros (millionths of a currency unit), so a price of 1.99 comes back
     * as 1990000. Any exception, such as null offer details or empty offer or phase lists, is
     * caught and 0 is returned, and so is any product type other than INAPP or SUBS.
     */
    public static long getPriceAmountMicrosByProductDetails(ProductDetails productDetails) {
        long price = 0L;
        try {
            String productType = productDetails.getProductType();
            switch (productType) {
                case BillingClient.ProductType.INAPP:
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                    price = offerDetails.getPriceAmountMicros();
                    break;
                case BillingClient.ProductType.SUBS:
                    // For subscriptions only the first offer's first pricing phase is read, which
                    // may be an introductory phase rather than the base price.
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                    List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                    ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(0);
                    price = pricingPhase.getPriceAmountMicros();
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same lookup as getPriceAmountMicrosByProductDetails but returns the display string; falls
     * back to an empty string on any exception or unknown product type.
     */
    public static String getPriceByProductDetails(ProductDetails productDetails) {
        String price = "";
        try {
            String productType = productDetails.getProductType();
            switch (productType) {
                case BillingClient.ProductType.INAPP:
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                    price = offerDetails.getFormattedPrice();
                    break;
                case BillingClient.ProductType.SUBS:
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                    List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                    ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(0);
                    price = pricingPhase.getFormattedPrice();
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same lookup again for the currency code, with an empty string as the fallback.
     */
    public static String getPriceCurrencyCodeByProductDetails(ProductDetails productDetails) {
        String priceCurrencyCode = "";
        try {
            String productType = productDetails.getProductType();
            switch (productType) {
                case BillingClient.ProductType.INAPP:
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                    priceCurrencyCode = offerDetails.getPriceCurrencyCode();
                    break;
                case BillingClient.ProductType.SUBS:
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                    List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                    ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(0);
                    priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return priceCurrencyCode;
    }

    /**
     * Completes a PURCHASED result. An unacknowledged in-app purchase is handed to
     * acknowledgePurchase with a dispatcher as callback and the stack is not popped here; an
     * acknowledged in-app purchase succeeds at once. Subscriptions are acknowledged if needed
     * without waiting for the response, and success is reported immediately.
     */
    private void handlePurchase(Purchase purchase, ProductDetails productDetails) {
        if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType())) {
            if (!purchase.isAcknowledged()) {
                CallbackDispatcher dispatcher = new CallbackDispatcher(12, this,purchase);
                acknowledgePurchase(purchase.getPurchaseToken(),dispatcher);
            } else { //inapp purchase and had been acknowledge
                // Pops without an emptiness check; onPurchasesUpdated has already confirmed the
                // stack is non-empty before calling here.
                InnerBuyParams innerBuyParams = innerBuyParamsStack.pop();
                innerBuyParams.callbackSuccess(purchase);
            }
        } else { //subscription
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase.getPurchaseToken());
            }
            InnerBuyParams innerBuyParams = innerBuyParamsStack.pop();
            innerBuyParams.callbackSuccess(purchase);
        }
    }

    /**
     * Static entry that forwards to the private callbackPurchaseSuccess, letting code outside this
     * class complete the newest pending buy.
     */
    public static void handlePurchaseResult(Client client,Purchase purchase, BillingResult billingResult){
        client.callbackPurchaseSuccess(purchase,billingResult);
    }

    /**
     * Reports success to the newest pending buy and removes it; the BillingResult is not
     * inspected.
     */
    private void callbackPurchaseSuccess(Purchase purchase, BillingResult billingResult) {
        InnerBuyParams innerBuyParams = innerBuyParamsStack.pop();
        innerBuyParams.callbackSuccess(purchase);
    }

    /**
     * Pairs the product being bought with the caller's callback; each callback method is a no-op
     * when buyCallback is null.
     */
    public static final class InnerBuyParams {
        ProductDetails productDetails;
        BuyCallback buyCallback;

        public InnerBuyParams(ProductDetails productDetails, BuyCallback buyCallback) {
            this.productDetails = productDetails;
            this.buyCallback = buyCallback;
        }

        public void callbackFail(PurchaseError purchaseError) {
            if (buyCallback != null) {
                buyCallback.onFail(purchaseError);
            }
        }

        public void callbackPending(Purchase purchase) {
            if (buyCallback != null) {
                buyCallback.onPending(purchase);
            }
        }

        public void callbackSuccess(Purchase purchase) {
            if (buyCallback != null) {
                buyCallback.onSuccess(purchase);
            }
        }
    }

    /**
     * Builds the billing client with pending purchases enabled and purchase updates routed through
     * a proxy to this object, then starts connecting right away, so connectedCallback must be
     * non-null before any result arrives.
     */
    public Client(Context context, ConnectedCallback connectedCallback) {
        this.connectedCallback = connectedCallback;
        this.innerBuyParamsStack = new Stack<>();
        this.acknowledgePurchaseTokenSet = new HashSet<>();
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListenerProxy(this))
                .build();
        billingClient.startConnection(new BillingClientStateListenerProxy(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The log shows the count before increment, so the first disconnect logs 0.
        PurchaseLogUtil.log(TAG, "onBillingServiceDisconnected try retry :" + (retryCount++));
        this.billingConnectionCode = -1;
        connectedCallback.onFail(PurchaseError.SERVICE_DISCONNECTED);
        // Reconnects after the default 30-second delay.
        retryConnection();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        retryCount = 0;
        PurchaseLogUtil.log(TAG, "connect to google play success onBillingSetupFinished:" + billingResult.getResponseCode());
        this.billingConnectionCode = billingResult.getResponseCode();
        if (this.billingConnectionCode == BillingClient.BillingResponseCode.OK) {
            // Report success at most once every 10 seconds
            long currentTime = System.currentTimeMillis() - this.lastConnectionTime;
            if (currentTime > 10_000L) {
                connectedCallback.onSuccess();
                this.lastConnectionTime = System.currentTimeMillis();
            }
        } else {
            PurchaseError purchaseError = PurchaseError.get(billingConnectionCode);
            connectedCallback.onFail(purchaseError);
            // BILLING_UNAVAILABLE gets no retry; every other failed setup code retries after
            // 120000 ms (two minutes).
            if (billingConnectionCode != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                retryConnection(120000);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        PurchaseLogUtil.log(TAG, "onPurchasesUpdated code: " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage() + "thread: " + Thread.currentThread().getName());
        // With no pending buy the update is ignored entirely, including purchases that arrive
        // outside a buy flow.
        if (innerBuyParamsStack.isEmpty()) {
            return;
        }
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callbackFail(billingResult.getResponseCode());
            return;
        }
        if (purchases == null || purchases.size() == 0) {
            callbackFail(PurchaseError.PURCHASE_LIST_EMPTY.getCode());
            return;
        }
        // Peeks rather than pops, because each branch below removes the entry itself, either
        // directly or through callbackFail or handlePurchase.
        InnerBuyParams innerBuyParams = innerBuyParamsStack.peek();
        ProductDetails productDetails = innerBuyParams.productDetails;
        // Only the first purchase whose product list contains the pending product is handled; for
        // example, purchases [A, B] with B pending skip A and handle B, then return.
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productDetails.getProductId())) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    InnerBuyParams current = innerBuyParamsStack.pop();
                    current.callbackPending(purchase);
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase,productDetails);
                } else {
                    callbackFail(PurchaseError.PURCHASE_UNSPECIFIED_STATE.getCode());
                }
                return;
            }
        }
        // Reached when no purchase in a non-empty list mentions the pending product.
        callbackFail(PurchaseError.PURCHASE_LIST_NOT_CONTAINS_PRODUCT.getCode());
    }

    public void queryPurchases(String productType, PurchaseDetailsListener purchaseDetailsListener) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build();
        // Results go through a proxy to the caller's listener; this client's state is not touched.
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListenerProxy(purchaseDetailsListener));
    }

    private void retryConnection() {
        retryConnection(30000);
    }

    private void retryConnection(int delayMillis) {
        // Removing queued CONNECTION messages first keeps at most one reconnect pending, and the
        // latest delay wins.
        handler.removeMessages(CONNECTION);
        handler.sendEmptyMessageDelayed(CONNECTION, delayMillis);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams queryProductDetailsParams, ProductDetailsListener listener) {
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListenerProxy(listener));
    }


    /**
     * The entry is pushed before the flow is launched, so onPurchasesUpdated can find it; if the
     * launch does not return OK, callbackFail pops this same entry and reports the launch code.
     */
    public void buy(Activity activity, ProductDetails productDetails, BillingFlowParams billingFlowParams, BuyCallback buyCallback) {
        InnerBuyParams innerBuyParams = new InnerBuyParams(productDetails, buyCallback);
        innerBuyParamsStack.push(innerBuyParams);
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        PurchaseLogUtil.log(TAG, "send buy code:" + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (!innerBuyParamsStack.isEmpty()) {
                callbackFail(billingResult.getResponseCode());
            }
        }
    }

    public interface AcknowledgeCallback {
        void onResult(BillingResult billingResult);
    }

    /**
     * Acknowledges without any result callback.
     */
    public void acknowledgePurchase(String purchaseToken) {
        acknowledgePurchase(purchaseToken,null);
    }

    public void acknowledgePurchase(String purchaseToken,@Nullable AcknowledgeCallback acknowledgeCallback) {
        // A token already in flight is skipped and its callback is never invoked, so a caller
        // waiting on that callback gets no answer.
        if (acknowledgePurchaseTokenSet.contains(purchaseToken)) {
            PurchaseLogUtil.log(TAG, "this purchase is acknowledging, just skip");
            return;
        }
        acknowledgePurchaseTokenSet.add(purchaseToken);
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListenerProxy(new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        // Removing the token here, before the callback runs, allows a failed
                        // acknowledgement to be retried with the same token.
                        acknowledgePurchaseTokenSet.remove(purchaseToken);
                        PurchaseLogUtil.log(TAG, "onAcknowledgePurchaseResponse : " + purchaseToken);
                        PurchaseLogUtil.log(TAG, "onAcknowledgePurchaseResponse code: " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage() + " thread: " + Thread.currentThread().getName());
                        if(acknowledgeCallback != null){
                            acknowledgeCallback.onResult(billingResult);
                        }
                    }
                }));
    }

    /**
     * Consumes the purchase token; no duplicate check or stack handling applies here, and the
     * outcome goes only to the given listener.
     */
    public void consumeAsync(String purchaseToken, ConsumePurchaseListener consumePurchaseListener) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListenerProxy(consumePurchaseListener));
    }

    /**
     * True only after setup last finished with OK and no disconnect has since set the code to -1.
     */
    public boolean isConnectionSuccess() {
        return billingConnectionCode == BillingClient.BillingResponseCode.OK;
    }

}
