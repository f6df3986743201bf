package app.grt.bridge;

import com.drarania.purchase.PurchaseCallbackManager;

import app.grt.revenue.AdRevenueReporter;
import events.PurchaseEvent;

/**
 * Hands completed purchases to the GRT reporter.
 */
public final class PurchaseListener implements PurchaseCallbackManager.PurchaseCallback {
    public final AdRevenueReporter reporter;

    public PurchaseListener(AdRevenueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onPurchased(PurchaseEvent purchase) {
        reporter.onPurchase(purchase);
    }
}
