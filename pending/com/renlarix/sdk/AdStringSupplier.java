/*
 * Binds a target and a string so that a later Kotlin Function0 call passes that string to a static
 * method of the target's class, with kind choosing the class.
 */
package com.renlarix.sdk;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 hands argument to a RenlaRixInterstitialAd target. Any other kind expects a
 * RenlaRixOmniAd instead.
 */
public final class AdStringSupplier implements Function0 {
    public final String argument;
    public final int kind;
    public final Object target;

    /**
     * The parameter order is kind, target, string, unlike the other switch classes in this
     * package, which take the target first.
     */
    public AdStringSupplier(int i, Object obj, String str) {
        this.kind = i;
        this.target = obj;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        if (kind == 0) {
            return RenlaRixInterstitialAd.e((RenlaRixInterstitialAd) obj, this.argument);
        }
        // Any kind other than 0, negatives included, reaches this branch.
        return RenlaRixOmniAd.f((RenlaRixOmniAd) obj, this.argument);
    }
}
