/*
 * Loads an app-open or interstitial ad for one AdView2 through the given Adapter and passes itself
 * as the callback target. The event data is keyed by the view's placement and that placement's
 * session request id, and is tagged with the retry type. Non-app-open ads that have an attached
 * network also carry that network's ad unit id.
 */
package ads.adapter;

import com.minovex.adsdk.common.Adapter;

import adsdk.data.AdSessionState;
import adsdk.data.AdView2;
import adsdk.data.AttachedNetwork;

import event.AdEventData;

import model.AdNetwork;
import model.AdType;

public final class AdLoader extends InHouseAdapter {

    public AdLoader(String network) {
        super(network);
    }

    @Override
    public final void loadAd(Adapter adapter, AdView2 adView) {
        AdType adType = adView.adType;
        String placement = adView.placement;

        String requestId = AdSessionState.Holder.INSTANCE.getRequestId(placement);
        AdEventData eventData = new AdEventData(placement, requestId, adType);

        //记录当前重试次数
        eventData.addParam(adView.retryType, "retryType");

        if (adView.adType == AdType.APPOPEN) {
            adapter.loadAppOpenAd(eventData, this);
        } else {
            AdNetwork maxNetwork = AdNetwork.APPLOVINMAX;
            AttachedNetwork attached = adView.getAttachedNetwork();
            // With no attached network, the interstitial request goes out without an apsInterId
            // parameter.
            if (attached != null) {
                String adKey = attached.adUnitId;
                eventData.addParam(adKey, "apsInterId");
            }
            adapter.loadInterstitialAd(eventData, this);
        }
    }
}
