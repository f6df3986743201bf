/*
 * Binds an ActivityLifecycle to an int selector and exposes the pair as a Consumer. Each accept
 * call casts its argument to Lifecycle.Observer and passes it, with the lifecycle, to one of two
 * static ActivityLifecycle methods.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class a_2 implements Consumer {
    /**
     * Set once in the constructor and passed as the first argument whichever branch runs.
     */
    public final ActivityLifecycle b;
    public a_2(ActivityLifecycle lifecycle, int i) {
        this.a = i;
        this.b = lifecycle;
    }
    // Selects which action accept() performs
    public final int a;
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        ActivityLifecycle activityLifecycle = this.b;
        // Only 0 picks the first method; any other value, negative included, takes the default.
        switch (i) {
            case 0:
                ActivityLifecycle.b(activityLifecycle, (Lifecycle.Observer) obj);
                return;
            default:
                ActivityLifecycle.a(activityLifecycle, (Lifecycle.Observer) obj);
                return;
        }
    }
}
