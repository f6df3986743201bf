/*
 * Turns one of four ad owners into a zero-argument Kotlin function that forwards to that owner's
 * static method, with kind choosing the owner type.
 */
package com.renlarix.sdk;

import com.renlarix.sdk.mraid.MraidAdRenderer;
import com.renlarix.sdk.vast.VastAdRenderer;

import kotlin.jvm.functions.Function0;

public final class AdRendererSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AdRendererSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // kind 0 expects a RenlaRixBannerAd, 1 a RenlaRixInterstitialAd, 2 a MraidAdRenderer and
        // any other value a VastAdRenderer; a target of the wrong type throws ClassCastException.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return VastAdRenderer.h((VastAdRenderer) obj);
                }
                return MraidAdRenderer.f((MraidAdRenderer) obj);
            }
            return RenlaRixInterstitialAd.a((RenlaRixInterstitialAd) obj);
        }
        return RenlaRixBannerAd.d((RenlaRixBannerAd) obj);
    }
}
