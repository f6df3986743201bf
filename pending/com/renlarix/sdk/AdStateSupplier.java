/*
 * Wraps a target as a Kotlin Function0 whose invoke forwards to one of two static methods, chosen
 * by kind, and returns that method's result unchanged.
 */
package com.renlarix.sdk;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects a RenlaRixOmniAd target. Any other kind expects a RenlaRixRewardedAd.
 */
public final class AdStateSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AdStateSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // A target that does not match the kind's expected type throws ClassCastException at this
        // cast.
        if (i != 0) {
            return RenlaRixRewardedAd.d((RenlaRixRewardedAd) obj);
        }
        return RenlaRixOmniAd.b((RenlaRixOmniAd) obj);
    }
}
