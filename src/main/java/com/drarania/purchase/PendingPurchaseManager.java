/*
 * Keeps a record of purchases that Google Play reported as pending, so that they can be finished
 * once they complete. When a buy ends as pending, addPendingPurchase stores a JSON record of the
 * product, its price and the caller's extra data, keyed by the purchase token. Later, each
 * purchased item found by a purchase query is passed to dealPendingPurchases(Purchase). If that
 * token has a record, the callback runs, the record is removed and a success event is sent. init
 * must run before any of this, because it sets up the store and the list of product ids to match.
 */
package com.drarania.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.drarania.purchase.event.EventBuilder;
import com.drarania.purchase.event.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PendingPurchaseManager {
  private static final String TAG = "Purchase_PendingPurchaseManager";

  /**
   * Keys of the JSON record kept per token. removePendingPurchaseAndSendEvent reads back these
   * same keys, so if one is renamed, records saved under the old name can no longer be read.
   */
  private static final String PENDING_PURCHASE_PRODUCT_ID = "product_id";
  private static final String PENDING_PURCHASE_PRODUCT_DISPLAY_CURRENCY = "display_currency";
  private static final String PENDING_PURCHASE_PRODUCT_DISPLAY_PRICE = "display_price";
  private static final String PENDING_PURCHASE_PRODUCT_TYPE = "produce_type";
  private static final String PENDING_PURCHASE_CUSTOM_PARAMETER = "custom_parameter";

  /**
   * Store that maps a purchase token to its JSON record. It stays null until init; only
   * dealPendingPurchases() checks for that.
   */
  private SharedProxy mSharedProxy;
  /**
   * In-app ids followed by subscription ids from init. A stored purchase is finished only if its
   * product list contains one of these ids.
   */
  private List<String> mAllProductIdList;
  private PendingPurchaseFinishCallback mPendingPurchaseFinishCallback;

  public static class Holder {
    private static final PendingPurchaseManager singleton = new PendingPurchaseManager();

    private Holder() {}
  }

  private PendingPurchaseManager() {}

  public static PendingPurchaseManager get() {
    return Holder.singleton;
  }

  /** @param extra data.putString("DataExempleKet", "Value"); */
  public void addPendingPurchase(
          Purchase purchase, ProductDetails productDetails, Bundle extra) {
    // Each put is guarded by one catch. If a step fails, the keys added before it are still saved
    // below, and the rest are simply missing.
    JSONObject productDetailsJsonObject = new JSONObject();
    try {
      productDetailsJsonObject.put(PENDING_PURCHASE_PRODUCT_ID, productDetails.getProductId());
      productDetailsJsonObject.put(
          PENDING_PURCHASE_PRODUCT_DISPLAY_CURRENCY,
          Client.getPriceCurrencyCodeByProductDetails(productDetails));
      productDetailsJsonObject.put(
          PENDING_PURCHASE_PRODUCT_DISPLAY_PRICE,
          Client.getPriceAmountMicrosByProductDetails(productDetails));
      productDetailsJsonObject.put(PENDING_PURCHASE_PRODUCT_TYPE, productDetails.getProductType());
      productDetailsJsonObject.put(PENDING_PURCHASE_CUSTOM_PARAMETER, Utils.transformBundleToJson(extra));
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    // The purchase token is the key, so a second pending purchase with the same token overwrites
    // the earlier record.
    mSharedProxy.setString(purchase.getPurchaseToken(), productDetailsJsonObject.toString());

    PurchaseLogUtil.log(TAG, "addPendingPurchaseToken：" + purchase.getPurchaseToken());
    PurchaseLogUtil.log(TAG, "addPendingPurchase ProductDetails：" + productDetailsJsonObject.toString());
  }

  public void dealPendingPurchases() {
    if (mSharedProxy == null) {
      PurchaseLogUtil.log(TAG, "not init");
      return;
    }
    // Both queries return no result here. PurchaseDispatcher.queryPurchases passes each PURCHASED
    // item it finds to dealPendingPurchases(Purchase), and that is how stored records get
    // finished.
    PurchaseDispatcher.get().queryPurchases(BillingClient.ProductType.INAPP, null);
    PurchaseDispatcher.get().queryPurchases(BillingClient.ProductType.SUBS, null);
  }

  public void dealPendingPurchases(Purchase purchase) {
    String productDetailsJsonString = mSharedProxy.getString(purchase.getPurchaseToken(), null);
    // A token with no record did not come from a pending buy, or was already finished, so nothing
    // is done.
    if (TextUtils.isEmpty(productDetailsJsonString)) {
      return;
    }

    // The first configured id, in list order, that the purchase contains wins. The callback and
    // the event happen once, then the loop stops. If no id matches, the record stays stored.
    for (String productId : mAllProductIdList) {
      if (purchase.getProducts().contains(productId)) {
        if (mPendingPurchaseFinishCallback != null) {
          mPendingPurchaseFinishCallback.onPendingPurchaseFinished(purchase, productId);
        }

        PurchaseLogUtil.log(TAG, "dealPendingPurchases success：" + purchase);

        removePendingPurchaseAndSendEvent(purchase, productDetailsJsonString);
        break;
      }
    }
  }

  private void removePendingPurchaseAndSendEvent(Purchase purchase, String productDetailsJsonStr) {
    // The record is deleted before it is parsed. A record with a missing key or a wrong type is
    // therefore still dropped, but the catch below then skips the event.
    mSharedProxy.remove(purchase.getPurchaseToken());
    try {
      JSONObject productDetailsJsonObj = new JSONObject(productDetailsJsonStr);
      EventBuilder eventBuilder = new EventBuilder().setSkuId(productDetailsJsonObj.getString(PENDING_PURCHASE_PRODUCT_ID));
      // The price is stored as raw micros and turned into units here. For example, 1990000 /
      // 1000000f gives 1.99, which is sent as the string "1.99".
      eventBuilder
          .setDisplayCurrency(productDetailsJsonObj.getString(PENDING_PURCHASE_PRODUCT_DISPLAY_CURRENCY))
          .setDisplayPrice((productDetailsJsonObj.getLong(PENDING_PURCHASE_PRODUCT_DISPLAY_PRICE) / 1000000f) + "");
      eventBuilder
          .setSuccess(true)
          .setStatus("success")
          .setType(productDetailsJsonObj.getString(PENDING_PURCHASE_PRODUCT_TYPE))
          .setPurchaseTime(purchase.getPurchaseTime())
          .setOrderId(purchase.getOrderId())
          .setToken(purchase.getPurchaseToken());
      Bundle extraData = Utils.transformJsonToBundle(productDetailsJsonObj.getJSONObject(PENDING_PURCHASE_CUSTOM_PARAMETER));
      eventBuilder.setExtraData(extraData);
      EventManager.get().sendEvent(eventBuilder);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    PurchaseLogUtil.log(TAG, "removePendingPurchaseToken：" + purchase.getPurchaseToken());
  }

  /**
   * Replaces the callback, the store and the id list each time it is called. Null or empty lists
   * add nothing.
   */
  public void init(InitParameter initParameter) {
    mPendingPurchaseFinishCallback = initParameter.getPendingPurchaseFinishCallback();
    mSharedProxy = SharedProxy.getDefaultSharedProxy(initParameter.getContext());

    mAllProductIdList = new ArrayList<>();
    List<String> inAppProductList = initParameter.getInAppProductList();
    if (inAppProductList != null && !inAppProductList.isEmpty()) {
      mAllProductIdList.addAll(inAppProductList);
    }
    List<String> subsProductList = initParameter.getSubsProductList();
    if (subsProductList != null && !subsProductList.isEmpty()) {
      mAllProductIdList.addAll(subsProductList);
    }
  }
}
