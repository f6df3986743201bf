/*
 * Binds an AndroidXLifecycle to an int selector and exposes the pair as a Consumer. Each accept
 * call casts its argument to Lifecycle.Observer and passes it, with the lifecycle, to one of two
 * static AndroidXLifecycle methods.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class d_2 implements Consumer {
    /**
     * Set once in the constructor and passed as the first argument whichever branch runs.
     */
    public final AndroidXLifecycle b;
    public d_2(AndroidXLifecycle lifecycle, int i) {
        this.a = i;
        this.b = lifecycle;
    }
    // Selects which action accept() performs
    public final int a;
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        AndroidXLifecycle androidXLifecycle = this.b;
        // Only 0 picks the first method; any other value, negative included, takes the default.
        switch (i) {
            case 0:
                AndroidXLifecycle.b(androidXLifecycle, (Lifecycle.Observer) obj);
                return;
            default:
                AndroidXLifecycle.d(androidXLifecycle, (Lifecycle.Observer) obj);
                return;
        }
    }
}
