package ads.adapter;

import com.minovex.adsdk.common.Adapter;

import adsdk.data.AdSessionState;
import adsdk.data.AdView2;
import adsdk.data.AttachedNetwork;
import qf.AdEventData;

/**
 * The rewarded strategy: mode 1, so the user's reward goes to the placement's listener
 * (rejectAd) besides being reported.
 */
public final class RewardedAdapter extends AdShowBase {

    public RewardedAdapter(String placementName) {
        super(placementName, 1);
    }

    @Override
    public final AdView2 doShow(Adapter adapter, AdView2 adSource) {
        adapter.showRewarded(adSource.adUnitId, this);
        return adSource;
    }

    @Override
    public final void loadAd(Adapter adapter, AdView2 adView) {
        String adUnitId = adView.adUnitId;
        AdEventData eventData = new AdEventData(adUnitId, AdSessionState.Holder.INSTANCE.getRequestId(adUnitId), adView.adType);
        eventData.addParam(adView.retryType, "retryType");
        // APS bids for the unit when a network is attached to it.
        AttachedNetwork attached = adView.getAttachedNetwork();
        if (attached != null) {
            eventData.addParam(attached.adUnitId, "apsRewardId");
        }
        adapter.loadRewarded(eventData, this);
    }
}
