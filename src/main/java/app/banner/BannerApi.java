/*
 * Banner variant of the base banner strategy, passing format type 0 so the base class takes its
 * banner-only paths. Loading builds an event payload from the current ad unit and hands it to the
 * network adapter. Rendering asks the adapter to show that unit inside the given container, with
 * this object as listener.
 */
package app.banner;

import android.view.ViewGroup;

import logging.LogUtils;

import adsdk.data.AdView2;
import data.AssistConfig;

import com.minovex.adsdk.common.Adapter;

import model.AdNetwork;

import qf.AdEventData;

public final class BannerApi extends BaseBannerApi {

    public BannerApi(String placementName) {
        super(placementName, 0);
    }

    @Override
    public final AdView2 renderAd(ViewGroup parent, Adapter adapter, AdView2 info) {
        adapter.showBanner(info.adUnitId, parent, this);
        return info;
    }

    @Override
    public final void loadAd(Adapter adapter, AdView2 info) {
        // The payload carries the unit id and ad type; retry type and, when an assist config
        // exists, its banner id are added before the adapter load call.
        AdEventData eventObtain = new AdEventData(info.adUnitId, null, info.adType);
        eventObtain.put(info.retryType, "retryType");
        AdNetwork network = AdNetwork.APPLOVINMAX;
        AssistConfig assist = info.getAssistConfig();
        if (assist != null) {
            eventObtain.put(assist.apsBannerId, "apsBannerId");
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("MaxBannerLoadImpl:", "load banner height:50");
        }
        adapter.loadBanner(eventObtain, this);
    }
}
