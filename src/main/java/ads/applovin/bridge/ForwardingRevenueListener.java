/*
 * Passes MAX paid-revenue callbacks through to a delegate listener and drops them when the
 * delegate is null.
 */
package ads.applovin.bridge;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class ForwardingRevenueListener implements MaxAdRevenueListener {
    public final MaxAdRevenueListener delegate;

    public ForwardingRevenueListener(MaxAdRevenueListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad) {
        if (delegate != null) {
            delegate.onAdRevenuePaid(ad);
        }
    }
}
