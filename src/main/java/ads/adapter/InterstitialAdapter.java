/*
 * Shows and loads app-open and interstitial ads through an Adapter, running as mode 0 of
 * AdShowBase. doShow picks the adapter's show call by the unit's ad type and returns the same
 * AdView2 it was given. loadAd builds event data like AdLoader does, but keys it by the ad unit
 * id.
 */
package ads.adapter;

import com.minovex.adsdk.common.Adapter;

import adsdk.data.AdSessionState;
import adsdk.data.AdView2;
import adsdk.data.AttachedNetwork;

import qf.AdEventData;

import model.AdNetwork;
import model.AdType;

public final class InterstitialAdapter extends AdShowBase {

    public InterstitialAdapter(String network) {
        super(network, 0);
    }

    @Override
    public final AdView2 doShow(Adapter adapter, AdView2 adSource) {
        // Every type other than APPOPEN goes to the interstitial show call.
        if (adSource.adType == AdType.APPOPEN) {
            adapter.showAppOpen(adSource.adUnitId, this);
        } else {
            adapter.showInterstitial(adSource.adUnitId, this);
        }
        return adSource;
    }

    @Override
    public final void loadAd(Adapter adapter, AdView2 adView) {
        AdType adType = adView.adType;
        // The ad unit id is used as the placement, both for the request-id lookup and in the event
        // data.
        String placement = adView.adUnitId;

        String requestId = AdSessionState.Holder.INSTANCE.getRequestId(placement);
        AdEventData eventData = new AdEventData(placement, requestId, adType);

        //记录当前重试次数
        eventData.addParam(adView.retryType, "retryType");

        if (adView.adType == AdType.APPOPEN) {
            adapter.loadAppOpen(eventData, this);
        } else {
            AdNetwork maxNetwork = AdNetwork.APPLOVINMAX;
            AttachedNetwork attached = adView.getAttachedNetwork();
            if (attached != null) {
                String adKey = attached.adUnitId;
                eventData.addParam(adKey, "apsInterId");
            }
            adapter.loadInterstitial(eventData, this);
        }
    }
}
