/*
 * On each MAX paid-revenue callback, reports an impression and then a revenue event to the
 * adapter. Both are keyed by the adUnitId field, and their bundles are built from the placement
 * field. The type given at construction picks where the uuid comes from, and whether the adapter's
 * onAdShow is called first. Fields are fixed at construction, so one instance serves one ad unit.
 */
package ads.applovin.bridge;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;
import mediaplayer.CommonUtils;

/**
 * AppLovin MAX 收益回调追踪器
 * MAX Revenue Tracker
 */
public final class RevenueTracker implements MaxAdRevenueListener {

    public final MaxAdapter adapter;
    public final String adUnitId;
    public final String placement;
    public final int type;

    public RevenueTracker(MaxAdapter adapter, String adUnitId, String placement, int type) {
        this.type = type;
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Type 0 is a banner; any other type is a rewarded ad.
        switch (type) {
            case 0: {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax",
                            CommonUtils.buildString("Banner onAdRevenuePaid ", adUnitId, "adValue：").append(ad.getRevenue())
                            .append(" Precision：").append(ad.getRevenuePrecision()).toString());
                }
                // The banner uuid comes from the MaxAdUtils cache keyed by adUnitId and the
                // network placement; the adapter's show, impression and revenue calls follow in
                // that order.
                String uuid = MaxAdUtils.getOrCreateUuid(adUnitId, ad.getNetworkPlacement());
                adapter.onAdShow(adUnitId, uuid);
                adapter.notifyImpression(MaxAdUtils.buildAdBundle(placement, ad), adUnitId, uuid);
                adapter.notifyRevenuePaid(adUnitId, uuid, MaxAdUtils.buildRevenueBundle(placement, ad));
                return;
            }
            default: {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax",
                            "RewardedAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue()
                            + " Precision：" + ad.getRevenuePrecision());
                }
                // Other types take the uuid from the adapter. The second getUuid call below uses
                // the same key, so both events carry the uuid for adUnitId.
                String uuid = adapter.getUuid(adUnitId);
                adapter.notifyImpression(MaxAdUtils.buildAdBundle(placement, ad), adUnitId, uuid);
                adapter.notifyRevenuePaid(adUnitId, adapter.getUuid(adUnitId), MaxAdUtils.buildRevenueBundle(placement, ad));
                return;
            }
        }
    }


}
