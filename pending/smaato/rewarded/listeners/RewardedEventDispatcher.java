/*
 * Adapts one EventListener to a Consumer that reports an event for the RewardedInterstitialAd
 * passed to accept. Kind 0 calls onAdReward and any other value calls onAdStarted.
 */
package smaato.rewarded.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class RewardedEventDispatcher implements Consumer {
    public final int kind;
    public final EventListener listener;

    public RewardedEventDispatcher(final EventListener listener,final int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(final Object o) {
        // The argument must be a RewardedInterstitialAd, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                this.listener.onAdReward((RewardedInterstitialAd) o);
                return;
            }
            default: {
                this.listener.onAdStarted((RewardedInterstitialAd) o);
                return;
            }
        }
    }
}
