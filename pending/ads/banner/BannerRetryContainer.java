/*
 * Banner container whose loads attach the unit's retry type to the request event sent to the
 * adapter.
 */
package ads.banner;

import com.minovex.adsdk.common.Adapter;

import adsdk.model.AdType;

import adsdk.event.AdEventData;

import adsdk.data.AdSessionState;
import adsdk.data.AdView2;

public final  class BannerRetryContainer extends BannerContainer {

    public BannerRetryContainer(String placementName) {
        super(placementName);
    }

    @Override
    public final void loadAd(Adapter adapter, AdView2 adView2) {
        AdType adType = adView2.adType;
        String designName = adView2.unitName;
        // The event carries the unit name, the request id held in the session state for that unit,
        // and the ad type; retryType is added under the label "retryType" before adapter.j
        // receives the event and this container.
        String requestId = AdSessionState.Holder.INSTANCE.getRequestId(designName);
        AdEventData eventData = new AdEventData(designName, requestId, adType);
        eventData.put(adView2.retryType, "retryType");
        adapter.j(eventData, this);
    }

}
