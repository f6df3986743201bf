package com.renlarix.sdk;

import com.renlarix.sdk.config.ObservableConfig;
import com.renlarix.sdk.utils.AdErrorCallback;

/**
 * Only kind 0 routes errors to a RenlaRixBannerAd owner. Every other kind treats owner as a
 * RenlaRixInterstitialAd, so owner's type must match the kind.
 */
public final class AdErrorForwarder implements AdErrorCallback {
    public final int kind;
    public final Object owner;

    public AdErrorForwarder(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onError(AdError adError, ObservableConfig observableConfig) {
        if (this.kind != 0) {
            RenlaRixInterstitialAd.c((RenlaRixInterstitialAd) this.owner, adError, observableConfig);
        } else {
            RenlaRixBannerAd.e((RenlaRixBannerAd) this.owner, adError, observableConfig);
        }
    }
}
