/*
 * Collects bidding signals through the Google Mobile Ads query API. collectSignal picks an ad
 * format from the type and wraps the shared counter and response in a SignalCallback inside a
 * QueryInfoCallback. QueryInfo.generate then reports back asynchronously through that callback.
 * The placement-less variant gives up at once: it writes an error into the response and counts the
 * shared counter down itself, so the pending count still drops and the completion action can still
 * run.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import breadcrumb.BreadcrumbEvent;

import scarformat.AdType;
import scarsignal.SignalCallback;
import scarsignal.SignalProvider;
import scarsignal.SignalResponse;

public final class GmaSignalProvider extends SignalProvider {
    /**
     * Passed into each SignalCallback created here.
     */
    public final BreadcrumbEvent factory;

    public GmaSignalProvider(BreadcrumbEvent factory) {
        this.factory = factory;
    }

    @Override
    public final void collectSignal(Context context, String adUnitId, AdType type, com.unity3d.scar.adapter.common.a_2 countDownLatch, SignalResponse signalCollectionResponse) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(adUnitId, new SignalCallback(countDownLatch, this.factory, signalCollectionResponse));
        // The format is chosen by ordinal: 0 gives INTERSTITIAL, 1 gives REWARDED, and any other
        // ordinal, say 2, stays BANNER, so reordering the enum constants changes the format
        // requested.
        int ordinal = type.ordinal();
        AdFormat adFormat = AdFormat.BANNER;
        if (ordinal == 0) {
            adFormat = AdFormat.INTERSTITIAL;
        } else if (ordinal == 1) {
            adFormat = AdFormat.REWARDED;
        }
        QueryInfo.generate(context, adFormat, adRequest, queryInfoCallback);
    }

    @Override
    public final void collectSignalWithoutPlacement(Context context, AdType type, com.unity3d.scar.adapter.common.a_2 countDownLatch, SignalResponse signalCollectionResponse) {
        signalCollectionResponse.errorMessage = String.format("%s: %s.", "Operation Not supported", "GMA v2000 - SCAR signal retrieval without a placementId not relevant");
        // Count down the pending signals and run the completion action once none are left
        synchronized (countDownLatch) {
            if (--countDownLatch.a <= 0) {
                Runnable onComplete = countDownLatch.b;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }
}
