/*
 * Immutable settings for the purchase module, filled through Builder and read through getters.
 * build checks that a context, a non-empty productionId and an event listener are set, throwing
 * otherwise; the product lists, connection callback, pending-purchase callback and log flag are
 * optional and may be left null or false.
 */
package com.drarania.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.purchase.event.IEventListener;

import java.util.List;

public class InitParameter {
    private Context context;
    private List<String> inAppProductList;
    private List<String> subsProductList;
    private ConnectedCallback connectedCallback;
    private PendingPurchaseFinishCallback pendingPurchaseFinishCallback;
    private boolean isShowLog;
    private String productionId;
    private IEventListener eventListener;

    /**
     * Fields are copied from the builder, and the list references are shared rather than copied,
     * so later edits to a list passed in are visible here.
     */
    private InitParameter(Builder builder) {
        context = builder.context;
        inAppProductList = builder.inAppProductList;
        subsProductList = builder.subsProductList;
        connectedCallback = builder.connectedCallback;
        pendingPurchaseFinishCallback = builder.pendingPurchaseFinishCallback;
        isShowLog = builder.isShowLog;
        productionId = builder.productionId;
        eventListener = builder.eventListener;
    }

    public ConnectedCallback getConnectedCallback() {
        return connectedCallback;
    }

    public Context getContext() {
        return context;
    }

    public IEventListener getEventListener() {
        return eventListener;
    }

    public List<String> getInAppProductList() {
        return inAppProductList;
    }

    public PendingPurchaseFinishCallback getPendingPurchaseFinishCallback() {
        return pendingPurchaseFinishCallback;
    }

    public String getProductionId() {
        return productionId;
    }

    public List<String> getSubsProductList() {
        return subsProductList;
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    public static class Builder {
        private Context context;
        private ConnectedCallback connectedCallback;
        private List<String> inAppProductList;
        private PendingPurchaseFinishCallback pendingPurchaseFinishCallback;
        private boolean isShowLog;
        private String productionId;
        private IEventListener eventListener;
        private List<String> subsProductList;

        /**
         * The context can still be null here; build rejects it.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Checks run in order, so with several settings missing only the first failure is thrown:
         * a null context gives NullPointerException, then an empty or null productionId or a null
         * eventListener gives IllegalArgumentException.
         */
        public InitParameter build() {
            if (context == null) {
                throw new NullPointerException("context must set, use Builder(Application context)");
            }
            if (TextUtils.isEmpty(productionId)) {
                throw new IllegalArgumentException("productionId must set, use setProductionId(String productionId)");
            }
            if (eventListener == null) {
                throw new IllegalArgumentException("eventListener must set, use setEventListener(IEventListener eventListener)");
            }
            return new InitParameter(this);
        }

        /**
         * Optional; build does not require it, so readers of getConnectedCallback must allow null.
         */
        public Builder setConnectedCallback(ConnectedCallback connectedCallback) {
            this.connectedCallback = connectedCallback;
            return this;
        }

        public Builder setEventListener(IEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Optional in-app product id list; it is kept as given, with no copy or de-duplication.
         */
        public Builder setInAppProductList(List<String> inAppProductList) {
            this.inAppProductList = inAppProductList;
            return this;
        }

        public Builder setPendingPurchaseFinishCallback(PendingPurchaseFinishCallback callback) {
            this.pendingPurchaseFinishCallback = callback;
            return this;
        }

        public Builder setProductionId(String productionId) {
            this.productionId = productionId;
            return this;
        }

        /**
         * Defaults to false when never called.
         */
        public Builder setShowLog(boolean showLog) {
            this.isShowLog = showLog;
            return this;
        }

        /**
         * Optional subscription product id list, also kept as given.
         */
        public Builder setSubsProductList(List<String> subsProductList) {
            this.subsProductList = subsProductList;
            return this;
        }
    }
}
