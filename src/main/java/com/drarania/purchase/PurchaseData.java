/*
 * Joins one completed Billing purchase with the product it was for. generate builds the
 * ProductData from ProductDetails, then copies the order id, token and purchase time from the
 * Purchase. The rest is accessors and a toString for logs.
 */
package com.drarania.purchase;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

public class PurchaseData {
	private ProductData productData;
	private String orderId;
	private String purchaseToken;
	private long purchaseTime;

	/**
	 * The two arguments are not checked against each other. Passing details for a different
	 * product than the one purchased gives a mixed record.
	 */
	public static PurchaseData generate(ProductDetails productDetails, Purchase purchase) {
		PurchaseData purchaseData = new PurchaseData();

		ProductData productData = ProductData.generate(productDetails);
		purchaseData.setProductData(productData);

		purchaseData.setPurchaseTime(purchase.getPurchaseTime());
		purchaseData.setOrderId(purchase.getOrderId());
		purchaseData.setPurchaseToken(purchase.getPurchaseToken());
		return purchaseData;
	}

	@Override
	public String toString() {
		return "PurchaseData{" +
				"productData=" + productData +
				", orderId='" + orderId + '\'' +
				", purchaseToken='" + purchaseToken + '\'' +
				", purchaseTime=" + purchaseTime +
				'}';
	}

	public String getOrderId() {
		return orderId;
	}

	public ProductData getProductData() {
		return productData;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductData(ProductData productData) {
		this.productData = productData;
	}

	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
}
