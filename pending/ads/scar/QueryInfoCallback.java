/*
 * Receives the result of one query-info generation for one ad unit. On success it hands the ad
 * unit id, the query string and the QueryInfo to the wrapped SignalCallback. On failure it stores
 * the error text in the shared response and decrements the shared counter directly, under the same
 * lock GmaSignalProvider uses.
 */
package ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import scarsignal.SignalCallback;
import scarsignal.SignalResponse;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final String adUnitId;
    public final SignalCallback signalHolder;

    public QueryInfoCallback(String adUnitId, SignalCallback signalHolder) {
        this.adUnitId = adUnitId;
        this.signalHolder = signalHolder;
    }

    @Override
    public final void onFailure(String error) {
        SignalCallback signalHolder = this.signalHolder;
        ((SignalResponse) signalHolder.response).errorMessage = error;
        com.unity3d.scar.adapter.common.a_2 latch = (com.unity3d.scar.adapter.common.a_2) signalHolder.latch;
        // Count down the pending signals and run the completion action once none are left
        synchronized (latch) {
            if (--latch.a <= 0) {
                Runnable onComplete = latch.b;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        this.signalHolder.onSignalReady(this.adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
