package com.drarania.purchase.listener.proxy;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Hands connection results to the wrapped listener on the main thread.
 */
public class BillingClientStateListenerProxy implements BillingClientStateListener {
    private final BillingClientStateListener listener;

    public BillingClientStateListenerProxy(BillingClientStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        MainThreadRunner.run(() -> listener.onBillingSetupFinished(billingResult));
    }

    @Override
    public void onBillingServiceDisconnected() {
        MainThreadRunner.run(listener::onBillingServiceDisconnected);
    }
}
