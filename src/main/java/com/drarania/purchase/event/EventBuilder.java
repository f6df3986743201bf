package com.drarania.purchase.event;

import android.os.Bundle;

/**
 * One buy outcome as an event: the product, its type and displayed price, whether and how it
 * ended (success, pending or failed, with the reason), the order and token, and the caller's
 * extra data.
 */
public class EventBuilder {
    private String skuId;
    private String type;
    private String displayCurrency;
    private String displayPrice;
    private boolean success;
    private String status;
    private String reason;
    private long purchaseTime;
    private String orderId;
    private String token;
    private Bundle extraData;

    public EventBuilder setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public EventBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public EventBuilder setDisplayCurrency(String displayCurrency) {
        this.displayCurrency = displayCurrency;
        return this;
    }

    public EventBuilder setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
        return this;
    }

    public EventBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public EventBuilder setStatus(String status) {
        this.status = status;
        return this;
    }

    public EventBuilder setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public EventBuilder setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
        return this;
    }

    public EventBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public EventBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public EventBuilder setExtraData(Bundle extraData) {
        this.extraData = extraData;
        return this;
    }

    /** The event's params; values not set are left out, the extra data is added as given. */
    public Bundle build(String productionId) {
        Bundle bundle = new Bundle();
        bundle.putString("production_id", productionId);
        putIfSet(bundle, "sku_id", skuId);
        putIfSet(bundle, "type", type);
        putIfSet(bundle, "display_currency", displayCurrency);
        putIfSet(bundle, "display_price", displayPrice);
        bundle.putBoolean("success", success);
        putIfSet(bundle, "status", status);
        putIfSet(bundle, "reason", reason);
        if (purchaseTime > 0) {
            bundle.putLong("purchase_time", purchaseTime);
        }
        putIfSet(bundle, "order_id", orderId);
        putIfSet(bundle, "token", token);
        if (extraData != null) {
            bundle.putAll(extraData);
        }
        return bundle;
    }

    private static void putIfSet(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
