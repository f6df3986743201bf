/*
 * Binds a LifecycleAdapter to an int selector and exposes the pair as a Consumer. Each accept call
 * casts its argument to Lifecycle.Observer and passes it, with the adapter, to one of two static
 * LifecycleAdapter methods.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class f_2 implements Consumer {
    /**
     * Set once in the constructor and passed as the first argument whichever branch runs.
     */
    public final LifecycleAdapter b;
    public f_2(LifecycleAdapter adapter, int i) {
        this.a = i;
        this.b = adapter;
    }
    // Selects which action accept() performs
    public final int a;
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        LifecycleAdapter lifecycleAdapter = this.b;
        // Only 0 picks the first method; any other value, negative included, takes the default.
        switch (i) {
            case 0:
                LifecycleAdapter.b(lifecycleAdapter, (Lifecycle.Observer) obj);
                return;
            default:
                LifecycleAdapter.f(lifecycleAdapter, (Lifecycle.Observer) obj);
                return;
        }
    }
}
