/*
 * Defines a fixed set of purchase error values, each pairing an int code with a short message, and
 * indexes them by code in a SparseArray so get() can turn a raw code back into the shared
 * constant. Codes with no registered constant come back as a new instance whose message is
 * "unknown".
 */
package com.drarania.purchase;

import android.util.SparseArray;

public class PurchaseError {
    /**
     * Each constant's code must be unique and must also be put into the lookup table in the static
     * block below; a constant left out there is never returned by get().
     */
    public static final PurchaseError SERVICE_TIMEOUT = create(-3, "service_timeout");        //超时
    public static final PurchaseError FEATURE_NOT_SUPPORTED = create(-2, "feature_not_supported");      //功能不支持
    public static final PurchaseError SERVICE_DISCONNECTED = create(-1, "service_disconnected");       //未连接到支付服务
    public static final PurchaseError USER_CANCELED = create(1, "user_canceled");             //用户取消购买
    public static final PurchaseError SERVICE_UNAVAILABLE = create(2, "service_unavailable");
    public static final PurchaseError BILLING_UNAVAILABLE = create(3, "billing_unavailable");
    public static final PurchaseError ITEM_UNAVAILABLE = create(4, "item_unavailable");              //请求的商品类型不可购买
    public static final PurchaseError DEVELOPER_PURCHASE_ERROR = create(5, "developer_error");
    public static final PurchaseError PURCHASE_ERROR = create(6, "error");                   //购买错误
    public static final PurchaseError ITEM_ALREADY_OWNED = create(7, "item_already_owned");            //商品已经购买
    public static final PurchaseError ITEM_NOT_OWNED = create(8, "item_not_owned");              //商品未购买
    public static final PurchaseError NETWORK_PURCHASE_ERROR = create(12, "network_error");      //网络问题

    /**
     * Codes 100, 200 and 300 lie outside the -3 to 12 range used above, so they cannot collide
     * with those entries in the table.
     */
    public static final PurchaseError PURCHASE_LIST_EMPTY = create(100, "buy_result_purchase_list_empty");   //返回的购买列表为空

    public static final PurchaseError PURCHASE_LIST_NOT_CONTAINS_PRODUCT = create(200, "buy_result_purchase_list_not_contains_product"); //购买列表中不包含此product

    public static final PurchaseError PURCHASE_UNSPECIFIED_STATE = create(300, "buy_result_purchase_list_unspecified_state");
    private final int code;
    private final String msg;

    private PurchaseError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }


    /**
     * Declared after the constants, so they are all built while this field is still null; that
     * works only because create() never touches it. It must stay above the static block, which
     * fills it.
     */
    private static final SparseArray<PurchaseError> sErrorCodeSparseArray = new SparseArray<>();


    static {
        sErrorCodeSparseArray.put(SERVICE_TIMEOUT.getCode(), SERVICE_TIMEOUT);
        sErrorCodeSparseArray.put(FEATURE_NOT_SUPPORTED.getCode(), FEATURE_NOT_SUPPORTED);
        sErrorCodeSparseArray.put(SERVICE_DISCONNECTED.getCode(), SERVICE_DISCONNECTED);
        sErrorCodeSparseArray.put(USER_CANCELED.getCode(), USER_CANCELED);
        sErrorCodeSparseArray.put(SERVICE_UNAVAILABLE.getCode(), SERVICE_UNAVAILABLE);
        sErrorCodeSparseArray.put(BILLING_UNAVAILABLE.getCode(), BILLING_UNAVAILABLE);
        sErrorCodeSparseArray.put(ITEM_UNAVAILABLE.getCode(), ITEM_UNAVAILABLE);
        sErrorCodeSparseArray.put(DEVELOPER_PURCHASE_ERROR.getCode(), DEVELOPER_PURCHASE_ERROR);
        sErrorCodeSparseArray.put(PURCHASE_ERROR.getCode(), PURCHASE_ERROR);
        sErrorCodeSparseArray.put(ITEM_ALREADY_OWNED.getCode(), ITEM_ALREADY_OWNED);
        sErrorCodeSparseArray.put(ITEM_NOT_OWNED.getCode(), ITEM_NOT_OWNED);
        sErrorCodeSparseArray.put(NETWORK_PURCHASE_ERROR.getCode(), NETWORK_PURCHASE_ERROR);
        sErrorCodeSparseArray.put(PURCHASE_LIST_EMPTY.getCode(), PURCHASE_LIST_EMPTY);
        sErrorCodeSparseArray.put(PURCHASE_LIST_NOT_CONTAINS_PRODUCT.getCode(), PURCHASE_LIST_NOT_CONTAINS_PRODUCT);
        sErrorCodeSparseArray.put(PURCHASE_UNSPECIFIED_STATE.getCode(), PURCHASE_UNSPECIFIED_STATE);
    }

    /**
     * Looks the code up in the table. A miss, such as get(9), which no constant uses, yields
     * create(9, "unknown"), a fresh object on each call, so compare results by getCode() rather
     * than by reference.
     */
    public static PurchaseError get(int code) {
        PurchaseError error = sErrorCodeSparseArray.get(code);
        return error == null ? create(code, "unknown") : error;
    }

    @Override
    public String toString() {
        return "PurchaseError{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Public, so callers can build codes beyond the table; such instances are never registered,
     * and get() will not return them.
     */
    public static PurchaseError create(int c, String m) {
        return new PurchaseError(c, m);
    }

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }
}
