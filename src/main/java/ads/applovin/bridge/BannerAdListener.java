/*
 * Forwards MAX banner view events to the MaxAdapter. Each successful load, refreshes included,
 * stores a fresh random uuid in MaxAdUtils.uuidCache and registers it with the adapter before
 * reporting the load. Display-failure and click events fetch a uuid through getOrCreateUuid with
 * the same placement and network placement. Displayed, hidden, expanded and collapsed events are
 * ignored.
 */
package ads.applovin.bridge;

import android.app.Application;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.minovex.adsdk.common.AdLifecycleState;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import logging.LogUtils;

import java.util.HashMap;
import java.util.UUID;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final MaxAdapter adapter;
    public final MaxAdView bannerView;
    public final String placement;
    public final String adUnitId;


    public BannerAdListener(MaxAdapter adapter, MaxAdView bannerView, String placement, String adUnitId) {
        this.adapter = adapter;
        this.bannerView = bannerView;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        // A banner with no parent view is not on screen, so automatic refreshing is stopped.
        if (bannerView.getParent() == null) {
            bannerView.stopAutoRefresh();
        }
        // A new uuid is stored for every load under placement concatenated with the network
        // placement, e.g. "home" and "123" give key "home123".
        MaxAdUtils.uuidCache.put(placement + ad.getNetworkPlacement(), UUID.randomUUID().toString());
        String uuid = MaxAdUtils.getOrCreateUuid(placement, ad.getNetworkPlacement());
        adapter.registerUuid(placement, uuid);
        adapter.notifyLoaded(placement, uuid, MaxAdUtils.buildRevenueBundle(adUnitId, ad));
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "Banner onLoad " + placement);
        }
        // The uid2 token is set as an extra parameter on the view after a load, and only when it
        // is non-empty, so it is present on the view's later requests.
        Application application = AdLifecycleState.Holder.instance.application;
        if (bannerView != null) {
            String uid2Token = MaxAdUtils.getUid2Token(application);
            if (!TextUtils.isEmpty(uid2Token)) {
                  bannerView.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "Banner onAdLoadFailed " + maxError);
        }
        HashMap<String, String> hashMap = MaxAdUtils.uuidCache;
        // Failures are keyed by the SDK-supplied id s and get a new uuid each time, which is not
        // put into uuidCache.
        String uuid = UUID.randomUUID().toString();
        adapter.registerUuid(s, uuid);
        adapter.notifyLoadFailed(s, uuid, MaxAdUtils.toAdError(maxError));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "Banner onAdDisplayFailed " + placement);
        }
        String uuid = MaxAdUtils.getOrCreateUuid(placement, ad.getNetworkPlacement());
        adapter.notifyShowFailed(placement, uuid, MaxAdUtils.toAdError(maxError),  MaxAdUtils.buildErrorBundle(ad, adUnitId, maxError));
    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "Banner onAdClicked " + placement);
        }
        String uuid = MaxAdUtils.getOrCreateUuid(placement, ad.getNetworkPlacement());
        adapter.notifyClicked(placement, uuid, MaxAdUtils.buildAdBundle(adUnitId, ad));
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

}
