/*
 * Waits on a readiness check before loading a banner. On success onResult asks the adapter for a
 * banner of the small height on the stored unit id with the event data's params; on failure it
 * reports a load failure for that unit.
 */
package ads.applovin.bridge;

import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import pi.BannerSize;
import pi.ReadyCallback;
import qf.AdEventData;
import qi.AdError2;

public final class SmallBannerLoadCallback implements ReadyCallback {
    public final MaxMediationAdapter adapter;
    public final String adUnitId;
    public final BannerSize height;
    public final AdEventData listener;

    @Override
    public final void onResult(boolean z, AdError2 adError2) {
        MaxMediationAdapter maxMediationAdapter = this.adapter;
        String str = this.adUnitId;
        if (z) {
            maxMediationAdapter.getClass();
            maxMediationAdapter.loadBannerAd(str, this.height, this.listener.params);
        } else {
            // The request id is read from the adapter when the check finishes.
            maxMediationAdapter.notifyLoadFailed(str, maxMediationAdapter.getRequestId(str), adError2);
        }
    }

    /**
     * The size is fixed to HEIGHT_SMALL, so callers cannot choose another banner size through this
     * constructor.
     */
    public SmallBannerLoadCallback(MaxMediationAdapter maxMediationAdapter, String str, AdEventData adEventData) {
        BannerSize bannerSize = BannerSize.HEIGHT_SMALL;
        this.adapter = maxMediationAdapter;
        this.adUnitId = str;
        this.height = bannerSize;
        this.listener = adEventData;
    }
}
