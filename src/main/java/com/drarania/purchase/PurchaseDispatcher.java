/*
 * Front door for Google Play purchases. It holds one Client connection and an in-memory map of
 * ProductDetails by product id. init starts the event manager and the pending-purchase store, then
 * connects. On the first successful connection it loads details for the configured products and
 * queries owned purchases, so that pending ones can be finished. Product queries read the map
 * first and fill it from network results. buy needs the product's details already in the map,
 * builds the billing flow from them, and sends an event for every outcome: success, failure, or
 * pending. A pending outcome is also recorded through PendingPurchaseManager.
 */
package com.drarania.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.drarania.purchase.event.EventBuilder;
import com.drarania.purchase.event.EventManager;
import com.drarania.purchase.listener.ConsumePurchaseListener;
import com.drarania.purchase.listener.ProductDetailsListener;
import com.drarania.purchase.listener.PurchaseDetailsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseDispatcher {
    private static final String TAG = "Purchase_PurchaseDispatcher";
    /**
     * Cache filled only by successful network queries in queryProductDetails. Entries are added or
     * replaced, never removed. getProductDetailsHashMap exposes this same map.
     */
    private final Map<String, ProductDetails> mProductDetailsHashMap = new HashMap<>();
    /**
     * Null until init. isConnectionSuccess treats null as not connected, so every network path
     * fails with SERVICE_UNAVAILABLE before init.
     */
    private Client mClient;

    public static class Holder {
        private static final PurchaseDispatcher singleton = new PurchaseDispatcher();

        private Holder() {
        }
    }

    private PurchaseDispatcher() {
    }

    public static PurchaseDispatcher get() {
        return PurchaseDispatcher.Holder.singleton;
    }

    public ProductDetails getProductDetailsByProductId(String productId) {
        return mProductDetailsHashMap.get(productId);
    }

    /**
     * Returns 0 for a product not yet in the cache, so a zero price can also mean the details were
     * never loaded.
     */
    public long getPriceAmountMicrosByProductId(String productId) {
        ProductDetails productDetails = mProductDetailsHashMap.get(productId);
        if (productDetails == null) {
            return 0;
        }
        return Client.getPriceAmountMicrosByProductDetails(productDetails);
    }

    /**
     * Falls back to an empty string for an uncached product.
     */
    public String getPriceByProductId(String productId) {
        ProductDetails productDetails = mProductDetailsHashMap.get(productId);
        if (productDetails == null) {
            return "";
        }
        return Client.getPriceByProductDetails(productDetails);
    }

    /**
     * Unlike the two methods above, this one falls back to null.
     */
    public String getPriceCurrencyCodeByProductId(String productId) {
        ProductDetails productDetails = mProductDetailsHashMap.get(productId);
        if (productDetails == null) {
            return null;
        }
        return Client.getPriceCurrencyCodeByProductDetails(productDetails);
    }

    public Map<String, ProductDetails> getProductDetailsHashMap() {
        return mProductDetailsHashMap;
    }

    public boolean isConnectionSuccess() {
        return mClient != null && mClient.isConnectionSuccess();
    }

    public void init(InitParameter initParameter) {
        // Pending purchases are set up before the Client is created. The store is therefore ready
        // even if the connection callback fires during the constructor.
        PurchaseLogUtil.setShowLog(initParameter.isShowLog());

        EventManager.get().init(initParameter);
        PendingPurchaseManager.get().init(initParameter);

        mClient = new Client(initParameter.getContext(), new ConnectedCallback() {
            // Each flag lets its callback reach the caller at most once. Repeated onSuccess calls
            // also skip reloading products and purchases. The two flags are separate, so a failure
            // after a success is still forwarded once.
            boolean isCallbackFail;
            boolean isCallbackSuccess;

            @Override
            public void onFail(PurchaseError purchaseError) {
                if (isCallbackFail){
                    return;
                }

                if (initParameter.getConnectedCallback() != null) {
                    initParameter.getConnectedCallback().onFail(purchaseError);
                }
                isCallbackFail = true;
            }

            @Override
            public void onSuccess() {
                if (isCallbackSuccess){
                    return;
                }

                // Both product and purchase queries are started before the caller hears onSuccess.
                // Their results arrive through their own listeners and may come later.
                innerUpdateProductDetails(initParameter.getInAppProductList(), initParameter.getSubsProductList());
                PendingPurchaseManager.get().dealPendingPurchases();

                if (initParameter.getConnectedCallback() != null) {
                    initParameter.getConnectedCallback().onSuccess();
                }
                isCallbackSuccess = true;
            }
        });
    }

    public void innerUpdateProductDetails(List<String> inAppProductIdList, List<String> subsProductIdList) {
        PurchaseLogUtil.log(TAG, "innerUpdateProductDetails start");
        queryProductDetails(BillingClient.ProductType.INAPP, inAppProductIdList, null);
        queryProductDetails(BillingClient.ProductType.SUBS, subsProductIdList, null);
    }

    /**
     * Results come only through the listener. An empty or null id list gives an immediate empty
     * success. A cache hit for every id skips the network. Otherwise, an unconnected client fails
     * with SERVICE_UNAVAILABLE, and a connected one queries all the ids, not just the missing
     * ones.
     */
    public void queryProductDetails(@BillingClient.ProductType String productType, List<String> productIdList, ProductDetailsListener productDetailsListener) {
        List<ProductDetails> retProductDetailsList = new ArrayList<>();
        if (productIdList == null || productIdList.isEmpty()) {
            if (productDetailsListener != null) {
                productDetailsListener.onSuccess(retProductDetailsList);
            }
            PurchaseLogUtil.log(TAG, "queryProductDetails productIdList is empty");
            return;
        }
        //Find the cache first
        for (Map.Entry<String, ProductDetails> entry : mProductDetailsHashMap.entrySet()) {
            // Every cache entry is compared with every requested id. Asking for ["a", "b"] when
            // only "a" is cached collects one item, 1 is not 2, so the query goes to the network.
            for (String thisProductId : productIdList) {
                if (entry.getKey().equals(thisProductId)) {
                    retProductDetailsList.add(entry.getValue());
                }
            }
        }

        //Found product information for all commodities.
        if (retProductDetailsList.size() == productIdList.size()) {
            PurchaseLogUtil.log(TAG, "queryProductDetails use memory cache：" + productIdList);
            if (productDetailsListener != null) {
                productDetailsListener.onSuccess(retProductDetailsList);
            }
            return;
        }

        if (!isConnectionSuccess()) {
            if (productDetailsListener != null) {
                productDetailsListener.onFail(PurchaseError.SERVICE_UNAVAILABLE);
            }
            PurchaseLogUtil.log(TAG, "queryProductDetails SERVICE_UNAVAILABLE");
            return;
        }

        //Query a new product
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String id : productIdList) {
            // All ids get the same productType. A subscription id sent with INAPP goes out under
            // that type.
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build();
            productList.add(product);
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)
                .build();
        mClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, "queryProductDetails onFail：" + purchaseError);
                if (productDetailsListener != null) {
                    productDetailsListener.onFail(purchaseError);
                }
            }

            @Override
            public void onSuccess(List<ProductDetails> productDetailsList) {
                PurchaseLogUtil.log(TAG, "queryProductDetails onSuccess：" + productDetailsList);
                if (productDetailsListener != null) {
                    // The caller's listener runs before the results are cached. A lookup through
                    // this class inside that listener still sees the old map.
                    productDetailsListener.onSuccess(productDetailsList);
                }

                for (ProductDetails thisProductDetails : productDetailsList) {
                    mProductDetailsHashMap.put(thisProductDetails.getProductId(), thisProductDetails);
                }
            }
        });
    }

    @Nullable
    public void queryPurchases(@BillingClient.ProductType String productType, PurchaseDetailsListener purchaseDetailsListener) {
        if (!isConnectionSuccess()) {
            PurchaseLogUtil.log(TAG, productType + " queryPurchases onFail：SERVICE_UNAVAILABLE");
            if (purchaseDetailsListener != null) {
                purchaseDetailsListener.onFail(PurchaseError.SERVICE_UNAVAILABLE);
            }
            return;
        }


        mClient.queryPurchases(productType, new PurchaseDetailsListener() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, productType + " queryPurchases onFail：" + purchaseError);
                if (purchaseDetailsListener != null) {
                    purchaseDetailsListener.onFail(purchaseError);
                }
            }

            @Override
            public void onSuccess(List<Purchase> purchaseList) {
                PurchaseLogUtil.log(TAG, productType + " queryPurchases onSuccess：" + purchaseList);
                for (Purchase thisPurchase : purchaseList) {
                    if (thisPurchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }

                    PendingPurchaseManager.get().dealPendingPurchases(thisPurchase);

                    //Acknowledge the purchase if it is not acknowledged yet
                    if (!thisPurchase.isAcknowledged()) {
                        // The acknowledge result is not observed here. A purchase that fails to
                        // acknowledge is simply tried again on a later query, because it is still
                        // unacknowledged.
                        mClient.acknowledgePurchase(thisPurchase.getPurchaseToken());
                    }
                }

                if (purchaseDetailsListener != null) {
                    purchaseDetailsListener.onSuccess(purchaseList);
                }
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumePurchaseListener consumePurchaseListener) {
        if (!isConnectionSuccess()) {
            if (consumePurchaseListener != null) {
                consumePurchaseListener.onFail(PurchaseError.SERVICE_UNAVAILABLE);
            }
            return;
        }
        mClient.consumeAsync(purchaseToken, consumePurchaseListener);
    }

    public void buy(BuyParams buyParams) {
        // One builder follows the whole buy. Fields set before the outcome (product id, extra
        // data, type, price) appear in every event sent from it.
        final EventBuilder eventBuilder = new EventBuilder().setSkuId(buyParams.productId).setExtraData(buyParams.extraData);

        final ProductDetails productDetails = mProductDetailsHashMap.get(buyParams.productId);
        // Details must already be cached, through init or queryProductDetails. Otherwise the buy
        // fails at once as SERVICE_UNAVAILABLE, and a failed event is still sent.
        if (productDetails == null) {
            if (buyParams.buyCallback != null) {
                buyParams.buyCallback.onFail(PurchaseError.SERVICE_UNAVAILABLE);
            }
            eventBuilder.setSuccess(false).setStatus("failed").setReason(PurchaseError.SERVICE_UNAVAILABLE.getMsg());
            EventManager.get().sendEvent(eventBuilder);
            return;
        }
        eventBuilder.setType(productDetails.getProductType());
        eventBuilder.setDisplayCurrency(Client.getPriceCurrencyCodeByProductDetails(productDetails))
                .setDisplayPrice(
                        (Client.getPriceAmountMicrosByProductDetails(productDetails) / 1000000f) + "");

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);

        if (TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {
            //Subscription service: use the first offer
            productDetailsParams.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        productDetailsParamsList.add(productDetailsParams.build());

        BillingFlowParams.Builder billingFlowBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList);

        // A non-empty old token makes this buy replace that subscription, using WITHOUT_PRORATION.
        // With no token, it is a plain purchase.
        if (!TextUtils.isEmpty(buyParams.oldProductPurchaseToken)) {
            BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            subscriptionUpdateParamsBuilder
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                    .setOldPurchaseToken(buyParams.oldProductPurchaseToken);
            billingFlowBuilder.setSubscriptionUpdateParams(subscriptionUpdateParamsBuilder.build());

        }

        BillingFlowParams billingFlowParams = billingFlowBuilder.build();

        mClient.buy(buyParams.activity, productDetails, billingFlowParams, new BuyCallback() {
            @Override
            public void onSuccess(Purchase purchase) {
                PurchaseLogUtil.log(TAG, "buy success：" + purchase);

                // The shared success handler runs before the caller's own callback. The event is
                // sent last.
                PurchaseCallbackManager.get().onSuccess(purchase, productDetails);

                if (buyParams.buyCallback != null) {
                    buyParams.buyCallback.onSuccess(purchase);
                }

                eventBuilder.setSuccess(true)
                        .setStatus("success")
                        .setPurchaseTime(purchase.getPurchaseTime())
                        .setOrderId(purchase.getOrderId())
                        .setToken(purchase.getPurchaseToken());
                EventManager.get().sendEvent(eventBuilder);
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, "buy onFail：" + purchaseError);

                if (buyParams.buyCallback != null) {
                    buyParams.buyCallback.onFail(purchaseError);
                }

                eventBuilder.setSuccess(false).setStatus("failed").setReason(purchaseError.getMsg());
                EventManager.get().sendEvent(eventBuilder);
            }

            @Override
            public void onPending(Purchase purchase) {
                PurchaseLogUtil.log(TAG, "buy onPending：" + purchase);

                if (buyParams.buyCallback != null) {
                    buyParams.buyCallback.onPending(purchase);
                }

                // The token and the product are recorded so that a later purchase query can finish
                // this purchase and send its success event. The pending event itself is sent as a
                // success with status "pending".
                PendingPurchaseManager.get().addPendingPurchase(purchase, productDetails, buyParams.extraData);

                eventBuilder
                        .setSuccess(true)
                        .setStatus("pending")
                        .setPurchaseTime(purchase.getPurchaseTime())
                        .setOrderId(!TextUtils.isEmpty(purchase.getOrderId()) ? purchase.getOrderId() : "pending")
                        .setToken(purchase.getPurchaseToken());
                EventManager.get().sendEvent(eventBuilder);
            }
        });
    }

    /**
     * Activity and productId are fixed when the object is created. The setters return this so they
     * can be chained, and every setter is optional.
     */
    public static class BuyParams {
        private final Activity activity;
        private final String productId;
        private String oldProductPurchaseToken;
        private BuyCallback buyCallback;
        private Bundle extraData;

        public BuyParams(Activity activity, String productId) {
            this.activity = activity;
            this.productId = productId;
        }

        public BuyParams setBuyCallback(BuyCallback buyCallback) {
            this.buyCallback = buyCallback;
            return this;
        }

        public BuyParams setExtraData(Bundle extraData) {
            this.extraData = extraData;
            return this;
        }

        public BuyParams setOldProductPurchaseToken(String oldProductPurchaseToken) {
            this.oldProductPurchaseToken = oldProductPurchaseToken;
            return this;
        }
    }
}
