/*
 * Turns the outcome of a readiness check into a native load. When ready, onResult asks the adapter
 * to load a native ad for the stored unit id with the event data's params; otherwise it reports
 * the given error as a load failure for that unit.
 */
package ads.applovin.bridge;

import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import pi.ReadyCallback;
import qf.AdEventData;
import qi.AdError2;

public final class NativeLoadCallback implements ReadyCallback {
    public final MaxMediationAdapter adapter;
    public final String adUnitId;
    public final AdEventData data;

    @Override
    public final void onResult(boolean z, AdError2 adError2) {
        MaxMediationAdapter maxMediationAdapter = this.adapter;
        String str = this.adUnitId;
        if (z) {
            maxMediationAdapter.getClass();
            maxMediationAdapter.loadNativeAd(str, this.data.params);
        } else {
            // Uses the adapter's current request id for this unit, so the failure is matched to
            // the pending request.
            maxMediationAdapter.notifyLoadFailed(str, maxMediationAdapter.getRequestId(str), adError2);
        }
    }

    public NativeLoadCallback(MaxMediationAdapter maxMediationAdapter, String str, AdEventData adEventData) {
        this.adapter = maxMediationAdapter;
        this.adUnitId = str;
        this.data = adEventData;
    }
}
