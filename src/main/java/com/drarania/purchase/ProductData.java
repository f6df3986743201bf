/*
 * Builds a plain snapshot of a Billing product from its ProductDetails. It copies the id, type,
 * title and description, plus the price text, a price amount and a currency code taken through
 * Client. generate fills every field. The getters and setters simply read or replace them, and
 * toString prints them all for logging.
 */
package com.drarania.purchase;

import com.android.billingclient.api.ProductDetails;

public class ProductData {
  private String productId;
  private String type;
  private String title;
  private String description;
  private String displayPrice;
  /**
   * Despite its name, generate stores the price in whole units, not micros. The micros amount is
   * divided by 1000000f as a float and then widened to double. So 1990000 becomes about 1.99, and
   * toString can show it as 1.9900000095367432.
   */
  private double priceAmountMicros;
  private String priceCurrencyCode;

  /**
   * Takes all price fields from the first price Client finds for the product, so the price text,
   * amount and currency describe the same price.
   */
  public static ProductData generate(ProductDetails productDetails) {
    ProductData productData = new ProductData();
    productData.setProductId(productDetails.getProductId());
    productData.setType(productDetails.getProductType());
    productData.setTitle(productDetails.getTitle());
    productData.setDescription(productDetails.getDescription());
    productData.setDisplayPrice(Client.getPriceByProductDetails(productDetails));
    // Unit：RetailPrice
    productData.setPriceAmountMicros(
            Client.getPriceAmountMicrosByProductDetails(productDetails) / 1000000f);
    productData.setPriceCurrencyCode(Client.getPriceCurrencyCodeByProductDetails(productDetails));
    return productData;
  }

  @Override
  public String toString() {
    return "ProductData{"
        + "productId='"
        + productId
        + '\''
        + ", type='"
        + type
        + '\''
        + ", title='"
        + title
        + '\''
        + ", description='"
        + description
        + '\''
        + ", displayPrice='"
        + displayPrice
        + '\''
        + ", priceAmountMicros="
        + priceAmountMicros
        + ", priceCurrencyCode='"
        + priceCurrencyCode
        + '\''
        + '}';
  }

  public String getDescription() {
    return description;
  }

  public String getDisplayPrice() {
    return displayPrice;
  }

  public double getPriceAmountMicros() {
    return priceAmountMicros;
  }

  public String getPriceCurrencyCode() {
    return priceCurrencyCode;
  }

  public String getProductId() {
    return productId;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisplayPrice(String displayPrice) {
    this.displayPrice = displayPrice;
  }

  public void setPriceAmountMicros(double priceAmountMicros) {
    this.priceAmountMicros = priceAmountMicros;
  }

  public void setPriceCurrencyCode(String priceCurrencyCode) {
    this.priceCurrencyCode = priceCurrencyCode;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }
}
