/*
 * Connects a generic mediation layer to AppLovin MAX. The create methods build banner,
 * interstitial, rewarded, native and app-open ads and start loading them. The display methods
 * attach or show them. init brings up Amazon APS, PubMatic OpenWrap and the MAX SDK, in that
 * order. For banner, interstitial and rewarded ads with a usable APS id, an APS bid request goes
 * out first with a callback object that holds the MAX ad; only the path that skips APS calls
 * loadAd here directly. Each ad gets the same setup before loading: an optional UID2 token extra,
 * an auto-retry switch read from the data map, listeners built around this adapter and, for most
 * formats, a test-mode flag under DebugConfig.debug.
 */
package com.minovex.adsdk.mediation.applovinmax;

import ads.applovin.bridge.AppOpenAdListener;
import ads.applovin.bridge.BannerAdListener;
import ads.applovin.bridge.ForwardingRevenueListener;
import ads.applovin.bridge.InterstitialAdListener;
import ads.applovin.bridge.MaxAdUtils;
import ads.applovin.bridge.MaxInitHelper;
import ads.applovin.bridge.NativeAdListener;
import ads.applovin.bridge.PubMaticInitHelper;
import ads.applovin.bridge.RevenueTracker;
import ads.applovin.bridge.RewardedAdListener;
import ads.applovin.bridge.Uid2TokenListener;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import debug.DebugConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.minovex.adsdk.common.AdLifecycleState;
import com.minovex.adsdk.common.MediationAdapter;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBExternalUserId;
import com.vitastudio.color.paint.free.coloring.number.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import model.AdNetwork;
import model.AdType;
import pi.BannerSize;
import pi.InitCallback;
import pi.PrefsHelper;
import core.UserInfo;

import qi.AdError2;

import logging.LogUtils;

import java.util.Collections;

import app.tasks2.CallbackDispatcher;

import app.validation.AppUtils;

/**
 * Concrete MAX adapter. Request ids, pendingNativeAds and the notify and onAdShow reporting
 * methods used throughout are inherited, while everything specific to each ad format is defined
 * here.
 */
public class MaxAdapter extends MaxMediationAdapter {

    /**
     * Cache of native views keyed by layout resource id, filled by displayNative. There is one
     * view per layout, so two displays with the same layout share a single view instance. Entries
     * live as long as this adapter.
     */
    public final HashMap<Integer, MaxNativeAdView> nativeAdViews = new HashMap<>();

    // Held here because SharedPreferences keeps its change listeners only weakly.
    private Uid2TokenListener uid2TokenListener;

    /**
     * Builds a MaxAdView sized for the requested BannerSize and starts its load, either directly
     * or after an APS bid request. Returns null if no Activity is current. The view is returned
     * unattached; displayBanner later puts it in a container. Example: HEIGHT_LARGE at screen
     * density 2.0 gives an MREC view of 600 by 500 px, while any other size gives a full-width
     * adaptive banner.
     */
    @Override
    public final MaxAdView createBannerAd(String adUnitId, BannerSize bannerSize, HashMap data) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadBannerAd：" + adUnitId);
        }
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadBannerAd："+activity.getLocalClassName());
        }
        MaxAdView maxAdView;
        // Only HEIGHT_LARGE switches to the MREC format with fixed 300 by 250 dp params. Every
        // other BannerSize value falls into the adaptive branch.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            maxAdView = new MaxAdView(adUnitId, MaxAdFormat.MREC, activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    AppLovinSdkUtils.dpToPx(activity, 300),
                    AppLovinSdkUtils.dpToPx(activity, 250));
            maxAdView.setLayoutParams(layoutParams);
        } else {
            maxAdView = new MaxAdView(adUnitId, activity);
            // getAdaptiveSize yields a height in dp, so it goes through dpToPx before becoming a
            // layout param. Width is MATCH_PARENT, so the container decides it.
            final int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            maxAdView.setExtraParameter("adaptive_banner", "true");
            int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        }
        // The token is read when the ad is created, so a token stored later reaches only ads
        // created after that. A null or empty result adds nothing.
        String uuid = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
        if (!TextUtils.isEmpty(uuid)) {
            maxAdView.setExtraParameter("uid2_token", uuid);
        }

        maxAdView.setGravity(Gravity.CENTER);
        // isNoRetry reads the caller's data map. When it holds, MAX's own retry on load failure is
        // turned off for this view only.
        if (MaxAdUtils.isNoRetry(data)) {
            maxAdView.setExtraParameter("disable_auto_retries", "true");
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "disable banner auto retry, adUnitId:" + adUnitId);
            }
        }
        // The same DebugConfig.debug flag also turns on APS testing in init.
        if (DebugConfig.debug) {
            maxAdView.setLocalExtraParameter("pm_test_mode", true);
        }

        // The APS id is looked up by ad type in the same data map. An empty id or a failed APS
        // init makes shouldSkipAps true, as the log text below reflects.
        final String apsAdUnitId = ApsUtils.getApsId(AdType.BANNER, data);
        // Both listeners are attached before any load starts, so they are in place for the first
        // events. Each keeps the MAX unit id and the APS id for reporting; the banner listener
        // also keeps the view.
        maxAdView.setRevenueListener(new ForwardingRevenueListener(new RevenueTracker(this, adUnitId, apsAdUnitId, 0)));
        maxAdView.setListener(new BannerAdListener(this, maxAdView, adUnitId, apsAdUnitId));
        BannerApsListener bannerApsListener = new BannerApsListener(maxAdView);

        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Banner load start");
        if (ApsUtils.shouldSkipAps(apsAdUnitId)) {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Banner not load, " + (TextUtils.isEmpty(apsAdUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            maxAdView.loadAd();
        } else {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Banner DTBAdRequest start：" + apsAdUnitId);
            }
            DTBAdSize dtbAdSize;
            // The APS slot size follows the view choice: 300 by 250 for MREC, otherwise MAX's
            // fixed banner size from getSize rather than the adaptive height used for the view's
            // layout.
            if (bannerSize == BannerSize.HEIGHT_LARGE) {
                dtbAdSize = new DTBAdSize(300, 250, apsAdUnitId);
            } else {
                AppLovinSdkUtils.Size adSize = MaxAdFormat.BANNER.getSize();
                dtbAdSize = new DTBAdSize(adSize.getWidth(), adSize.getHeight(), apsAdUnitId);
            }
            // loadAd is not called on this path. bannerApsListener, which holds the view, is
            // handed to the APS callback instead.
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(dtbAdSize);
            loader.loadAd(new BannerApsCallback(bannerApsListener));
        }
        return maxAdView;
    }

    /**
     * Makes the banner visible, restarts auto-refresh and moves it into container, replacing
     * whatever the container held. The order matters: container is cleared first, then the banner
     * is taken out of any earlier parent, because ViewGroup.addView throws if the child still has
     * a parent.
     */
    @Override
    public final void displayBanner(String adUnitId, MaxAdView bannerView, ViewGroup container) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "showBanner: " + adUnitId);
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAutoRefresh();
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.removeAllViews();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // This clears every child of the banner's old parent, not only the banner. If the old
        // parent is container itself, it was already emptied above.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup)bannerView.getParent()).removeAllViews();
        }
        container.addView(bannerView, layoutParams);
    }

    /**
     * Stops auto-refresh only for a banner that is attached to some parent. An unattached banner
     * is left as it is and nothing is logged.
     */
    @Override
    public final void pauseBannerView(MaxAdView bannerView) {
        ViewParent parent = bannerView.getParent();
        if(parent==null){
            return;
        }
        bannerView.stopAutoRefresh();
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "pauseBanner");
    }

    /**
     * Mirror of pauseBannerView: it restarts auto-refresh only when the banner has a parent. A
     * banner not yet placed stays as it is until displayBanner starts refresh itself.
     */
    @Override
    public final void resumeBannerView(MaxAdView bannerView) {
        ViewParent parent = bannerView.getParent();
        if(parent==null){
            return;
        }
        bannerView.startAutoRefresh();
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "resumeBanner");
    }

    /**
     * Creates a MaxInterstitialAd bound to the current Activity and applies the shared extras and
     * listeners. It then either loads the ad directly or requests an APS video bid first. Returns
     * null without an Activity.
     */
    @Override
    public final MaxInterstitialAd createInterstitialAd(String adUnitId, HashMap data) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadInterAd：" + adUnitId);
        }
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadInterAd："+activity.getLocalClassName());
        }
        final String apsAdUnitId = ApsUtils.getApsId(AdType.INTERSTITIAL, data);
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, activity);
        String uuid = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
        if (!TextUtils.isEmpty(uuid)) {
            ad.setExtraParameter("uid2_token", uuid);
        }
        if (MaxAdUtils.isNoRetry(data)) {
            ad.setExtraParameter("disable_auto_retries", "true");
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "disable inter auto retry, adUnitId:" + adUnitId);
            }
        }
        if (DebugConfig.debug) {
            ad.setLocalExtraParameter("pm_test_mode", true);
        }
        // Interstitial revenue goes through a CallbackDispatcher given this adapter and both unit
        // ids, not the RevenueTracker used for banner, rewarded and native ads.
        ad.setRevenueListener(new ForwardingRevenueListener(new CallbackDispatcher(5, this, adUnitId, apsAdUnitId)));
        ad.setListener(new InterstitialAdListener(this, adUnitId, apsAdUnitId));

        // Built before the branch but used only on the APS path, where it carries this adapter,
        // the ad and the unit id into the APS callback.
        InterstitialApsListener interstitialApsListener = new InterstitialApsListener(this, ad, adUnitId);
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Inter load start");
        if (ApsUtils.shouldSkipAps(apsAdUnitId)) {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Inter not load, " + (TextUtils.isEmpty(apsAdUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            // On the skip path, the base class is told of load success as soon as loadAd is
            // issued, using the request id stored for this unit. On the APS path that notice is
            // not sent from this method.
            ad.loadAd();
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
        } else {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Inter DTBAdRequest start：" + apsAdUnitId);
            }
            // Interstitial and rewarded bids both ask APS for a 320 by 480 video slot.
            DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, apsAdUnitId);
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(dtbAdSize);
            loader.loadAd(new InterstitialApsCallback(interstitialApsListener));
        }

        return ad;
    }

    /**
     * Shows the ad on the current Activity and reports the show at once through onAdShow.
     * Readiness is not checked in this method.
     */
    @Override
    public final void displayInterstitial(String adUnitId, MaxInterstitialAd interstitialAd) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "showInterAd: " + adUnitId);
        }
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity != null) {
            interstitialAd.showAd(activity);
            onAdShow(adUnitId, getRequestId(adUnitId));
        } else {
            // With no Activity nothing is shown, and a failure with code 2110 is reported with
            // only the unit id and the error, no ad object.
            final AdError2 error2 = new AdError2(2110, "show_fail:home activity is null");
            notifyShowFailed(adUnitId, null, error2, null);
        }
    }

    /**
     * Same flow as createInterstitialAd, except that the ad comes from MaxRewardedAd.getInstance
     * and revenue goes through a RevenueTracker with the APS id. Returns null without a current
     * Activity.
     */
    @Override
    public final MaxRewardedAd createRewardedAd(String adUnitId, HashMap data) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadRewardAd：" + adUnitId);
        }
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadRewardAd："+activity.getLocalClassName());
        }
        final String apsAdUnitId = ApsUtils.getApsId(AdType.REWARDED, data);
        MaxRewardedAd ad = MaxRewardedAd.getInstance(adUnitId, activity);
        Application application = AdLifecycleState.Holder.instance.application;
        if (ad != null) {
            String uuid = MaxAdUtils.getUid2Token(application);
            if (!TextUtils.isEmpty(uuid)) {
                ad.setExtraParameter("uid2_token", uuid);
            }
        } else {
            HashMap cache = MaxAdUtils.uuidCache;
        }
        if (MaxAdUtils.isNoRetry(data)) {
            ad.setExtraParameter("disable_auto_retries", "true");
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "disable reward auto retry, adUnitId:" + adUnitId);
            }
        }
        if (DebugConfig.debug) {
            ad.setLocalExtraParameter("pm_test_mode", true);
        }
        ad.setRevenueListener(new ForwardingRevenueListener(new RevenueTracker(this, adUnitId, apsAdUnitId, 1)));
        ad.setListener(new RewardedAdListener(this, adUnitId, apsAdUnitId));

        // As with interstitials, this listener is only handed on when the APS request is made.
        RewardedApsListener rewardedApsListener = new RewardedApsListener(this, ad, adUnitId);
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Reward load start");
        if (ApsUtils.shouldSkipAps(apsAdUnitId)) {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Reward not load, " + (TextUtils.isEmpty(apsAdUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            // On the skip path, load success is reported immediately after loadAd, just as for
            // interstitials.
            ad.loadAd();
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
        } else {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_Aps", "Reward DTBAdRequest start：" + apsAdUnitId);
            }
            // Rewarded bids use the same 320 by 480 APS video slot as interstitials.
            DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, apsAdUnitId);
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(dtbAdSize);
            loader.loadAd(new RewardApsCallback(rewardedApsListener));
        }

        return ad;
    }

    @Override
    public final void displayRewarded(String adUnitId, MaxRewardedAd rewardedAd) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "showRewardAd: " + adUnitId);
        }
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity != null) {
            rewardedAd.showAd(activity);
            onAdShow(adUnitId, getRequestId(adUnitId));
        } else {
            final AdError2 error2 = new AdError2(2110, "show_fail:home activity is null");
            notifyShowFailed(adUnitId, null, error2, null);
        }
    }

    /**
     * Creates a native ad loader for the current Activity, sets the shared extras and listeners,
     * and starts loading at once. There is no APS step and no test-mode flag for native ads.
     */
    @Override
    public final MaxNativeAdLoader createNativeAdLoader(String adUnitId, HashMap data) {
        Activity activity = MediationAdapter.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        String uuid = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
        if (!TextUtils.isEmpty(uuid)) {
            maxNativeAdLoader.setExtraParameter("uid2_token", uuid);
        }
        if (MaxAdUtils.isNoRetry(data)) {
            maxNativeAdLoader.setExtraParameter("disable_auto_retries", "true");
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "disable native auto retry, adUnitId:" + adUnitId);
            }
        }
        // The APS id given to the tracker is null because native ads make no APS request here.
        // NativeAdListener receives the loader itself as well as the unit id.
        maxNativeAdLoader.setRevenueListener(new ForwardingRevenueListener(new RevenueTracker(this, adUnitId, null, 1)));
        maxNativeAdLoader.setNativeAdListener(new NativeAdListener(this, adUnitId, maxNativeAdLoader));
        // notifyLoadSucceeded follows loadAd immediately. Whether a native ad has actually arrived
        // is answered separately by isAdReady through pendingNativeAds.
        maxNativeAdLoader.loadAd();
        notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
        return maxNativeAdLoader;
    }

    /**
     * Dispatches on the runtime type. Full-screen MAX ads answer from their own isReady, and a
     * native loader counts as ready when pendingNativeAds has an entry for its unit id. Every
     * banner view is reported ready, and any other object, null included, is not.
     */
    @Override
    public final boolean isAdReady(Object ad) {
        if (ad instanceof MaxInterstitialAd) {
            return ((MaxInterstitialAd) ad).isReady();
        } else if (ad instanceof MaxRewardedAd) {
            return ((MaxRewardedAd) ad).isReady();
        } else if (ad instanceof MaxNativeAdLoader) {
            return pendingNativeAds.containsKey(((MaxNativeAdLoader) ad).getAdUnitId());
        } else if (ad instanceof MaxAppOpenAd) {
            return ((MaxAppOpenAd) ad).isReady();
        } else if (ad instanceof MaxAdView) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renders maxAd into the view cached for layoutId, puts that view in container, then reports
     * the show. The first call for a layout builds a binder for the layout's fixed view ids
     * (title, body, advertiser, icon, media, options and call-to-action) and creates the view;
     * later calls reuse it. Example: showing ad A in container X, then ad B with the same layout
     * in Y, moves the one view from X to Y and leaves X empty.
     */
    @Override
    public final void displayNative(String adUnitId, MaxNativeAdLoader adLoader, MaxAd maxAd, ViewGroup container, @LayoutRes int layoutId) {
        MaxNativeAdView nativeAdView = nativeAdViews.get(layoutId);
        if (nativeAdView == null) {
            // This timing covers only building the binder. The view itself is created after the
            // log line.
            long s = System.currentTimeMillis();
            final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutId)
                    .setTitleTextViewId(R.id.adTitleTv)
                    .setBodyTextViewId(R.id.adDescTv)
                    .setAdvertiserTextViewId(R.id.adChoicesTv)
                    .setIconImageViewId(R.id.adIconImg)
                    .setMediaContentViewGroupId(R.id.adMediaView)
                    .setOptionsContentViewGroupId(R.id.adChoicesContainer)
                    .setCallToActionButtonId(R.id.adBtn)
                    .build();
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "inflate native ad view cost time:" + (System.currentTimeMillis() - s));
            }

            // The cached view is created with the Application context rather than the current
            // Activity.
            nativeAdView = new MaxNativeAdView(binder, AdLifecycleState.Holder.instance.application);
            nativeAdViews.put(layoutId, nativeAdView);
        }

        long s = System.currentTimeMillis();
        // The cached view is filled in place. container.addView below requires that it not sit in
        // another container, so it is detached from any earlier parent first.
        adLoader.render(nativeAdView, maxAd);
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "render native ad cost time:" + (System.currentTimeMillis() - s));
        }

        // container is emptied and made visible before the view is added, so the native view ends
        // up as its only child.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        if (nativeAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        }
        container.addView(nativeAdView);

        onAdShow(adUnitId, getRequestId(adUnitId));
    }

    /**
     * Unlike the other formats this needs no current Activity, because the ad is built on the
     * Application, so there is no null return for a missing Activity. The shared extras are set,
     * with no test-mode flag and no APS step. Loading starts at once, and load success goes to the
     * base class right after.
     */
    @Override
    public final MaxAppOpenAd createAppOpenAd(String adUnitId, HashMap data) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "loadAppOpenAd：" + adUnitId);
        }
        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, AdLifecycleState.Holder.instance.application);
        String uuid = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
        if (!TextUtils.isEmpty(uuid)) {
            appOpenAd.setExtraParameter("uid2_token", uuid);
        }
        if (MaxAdUtils.isNoRetry(data)) {
            appOpenAd.setExtraParameter("disable_auto_retries", "true");
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "disable app open auto retry, adUnitId:" + adUnitId);
            }
        }
        // Revenue goes through a CallbackDispatcher given only this adapter and the unit id, since
        // app-open ads have no APS id here.
        appOpenAd.setRevenueListener(new ForwardingRevenueListener(new CallbackDispatcher(14, this, adUnitId)));
        appOpenAd.setListener(new AppOpenAdListener(this, adUnitId));
        appOpenAd.loadAd();
        notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
        return appOpenAd;
    }

    /**
     * Calls showAd without an Activity and reports onAdShow right after. Unlike the other
     * full-screen display methods, there is no show-failure branch.
     */
    @Override
    public final void displayAppOpenAd(String adUnitId, MaxAppOpenAd appOpenAd) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax", "showAppOpenAd: " + adUnitId);
        }
        appOpenAd.showAd();
        onAdShow(adUnitId, getRequestId(adUnitId));
    }

    /**
     * Returns a fresh HashSet of fully-qualified activity class names from the ad SDKs and a few
     * platform services such as billing and sign-in. Any duplicates collapse in the set. Each call
     * builds a new set, so a caller can change the result without affecting later calls.
     */
    @Override
    public final HashSet<String> getAdActivities() {
        HashMap ctx = MaxAdUtils.uuidCache;
        HashSet<String> set = new HashSet<>();
        set.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity");
        set.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity");
        set.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity");
        set.add("com.five_corp.ad.AdActivity");
        set.add("com.yandex.mobile.ads.common.AdActivity");
        Collections.addAll(set, "com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity",
                "io.bidmachine.nativead.view.VideoPlayerActivity", "io.bidmachine.rendering.ad.fullscreen.FullScreenActivity",
                "com.my.target.common.MyTargetActivity");
        Collections.addAll(set, "com.inmobi.ads.rendering.InMobiAdActivity", "com.maticoo.sdk.core.imp.video.VideoAdActivity2",
                "com.maticoo.sdk.core.imp.interact.InteractAdActivity",
                "com.maticoo.sdk.core.imp.interstitial.InterstitialAdActivity");
        Collections.addAll(set, "com.maticoo.sdk.core.imp.interstitial.InterstitialMActivity",
                "com.maticoo.sdk.core.imp.splash.SplashAdActivity", "com.maticoo.sdk.core.ActionActivity",
                "sg.bigo.ads.ad.splash.AdSplashActivity");
        Collections.addAll(set, "sg.bigo.ads.ad.splash.LandscapeAdSplashActivity", "sg.bigo.ads.controller.form.AdFormActivity",
                "sg.bigo.ads.api.AdActivity", "sg.bigo.ads.api.LandingStyleableActivity");
        Collections.addAll(set, "sg.bigo.ads.api.LandscapeAdActivity", "sg.bigo.ads.api.CompanionAdActivity",
                "sg.bigo.ads.api.LandscapeCompanionAdActivity", "sg.bigo.ads.core.mraid.MraidVideoActivity");
        Collections.addAll(set, "com.unity3d.services.ads.adunit.AdUnitActivity", "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
                "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
                "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        Collections.addAll(set, "com.unity3d.ads.adplayer.FullScreenWebViewDisplay", "com.vungle.ads.internal.ui.VungleActivity",
                "com.chartboost.sdk.view.CBImpressionActivity", "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        Collections.addAll(set, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", "com.applovin.adview.AppLovinFullscreenActivity",
                "com.applovin.sdk.AppLovinWebViewActivity", "com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity");
        Collections.addAll(set, "com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity", "com.applovin.mediation.MaxDebuggerActivity",
                "com.applovin.mediation.MaxDebuggerDetailActivity", "com.applovin.mediation.MaxDebuggerMultiAdActivity");
        Collections.addAll(set, "com.applovin.mediation.MaxDebuggerAdUnitsListActivity", "com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity",
                "com.applovin.mediation.MaxDebuggerAdUnitDetailActivity", "com.applovin.mediation.MaxDebuggerCmpNetworksListActivity");
        Collections.addAll(set, "com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity", "com.applovin.mediation.MaxDebuggerTcfInfoListActivity",
                "com.applovin.mediation.MaxDebuggerTcfStringActivity", "com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        Collections.addAll(set, "com.applovin.mediation.MaxDebuggerTestModeNetworkActivity", "com.applovin.mediation.MaxDebuggerUnifiedFlowActivity",
                "com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity", "com.applovin.creative.MaxCreativeDebuggerActivity");
        Collections.addAll(set, "com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity", "com.renlarix.sdk.RenlaRixFullscreenActivity",
                "com.renlarix.sdk.RenlaRixFullscreenTransparentActivity", "com.renlarix.sdk.experimental.NativeInterstitialActivity");
        Collections.addAll(set, "com.facebook.ads.AudienceNetworkActivity", "com.google.android.gms.ads.AdActivity",
                "com.google.android.gms.ads.OutOfContextTestingActivity", "com.google.android.gms.ads.NotificationHandlerActivity");
        Collections.addAll(set, "com.android.billingclient.api.ProxyBillingActivity", "com.android.billingclient.api.ProxyBillingActivityV2",
                "com.google.android.gms.common.api.GoogleApiActivity", "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        Collections.addAll(set, "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity", "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
                "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        Collections.addAll(set, "com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity", "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity", "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        Collections.addAll(set, "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity", "com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity",
                "com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity", "com.bytedance.sdk.openadsdk.activity.AdActivity");
        Collections.addAll(set, "com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity", "com.smaato.sdk.interstitial.view.InterstitialAdActivity",
                "com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity", "com.renlarix.sdk.ad.rendering.splashad.RenlaRixSplashAdActivity");
        Collections.addAll(set, "com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity", "com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity",
                "com.pubmatic.sdk.common.browser.POBInternalBrowserActivity", "net.pubnative.lite.sdk.consent.UserConsentActivity");
        Collections.addAll(set, "net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity",
                "net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity",
                "net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity",
                "net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
        Collections.addAll(set, "net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity",
                "com.ironsource.sdk.controller.ControllerActivity",
                "com.ironsource.sdk.controller.InterstitialActivity", "com.ironsource.sdk.controller.OpenUrlActivity");
        Collections.addAll(set, "com.ironsource.mediationsdk.testSuite.TestSuiteActivity",
                "com.amazon.device.ads.DTBInterstitialActivity",
                "com.amazon.device.ads.DTBAdActivity", "com.amazon.aps.ads.activity.ApsInterstitialActivity");
        Collections.addAll(set, "com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity", "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity",
                "com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore", "com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        Collections.addAll(set, "com.fyber.inneractive.sdk.activities.FyberReportAdActivity", "com.mbridge.msdk.interstitial.view.MBInterstitialActivity",
                "com.mbridge.msdk.reward.player.MBRewardVideoActivity", "com.mbridge.msdk.activity.MBCommonActivity");
        Collections.addAll(set, "com.mbridge.msdk.out.LoadingActivity", "com.explorestack.iab.mraid.MraidActivity",
                "com.explorestack.iab.mraid.MraidDialogActivity", "com.explorestack.iab.vast.activity.VastActivity");
        return set;
    }

    /**
     * Identifies this adapter as the APPLOVINMAX network.
     */
    @Override
    public final AdNetwork getAdNetwork() {
        AdNetwork network = AdNetwork.APPLOVINMAX;
        return network;
    }

    /**
     * Initializes three SDKs in a fixed order, each in its own try block, so a failure in APS or
     * PubMatic setup is only logged and the next step still runs. Only the MAX step touches
     * callback: the callback is handed to initializeSdk, and an exception while preparing MAX
     * calls onFailure with code 1002 and a message beginning adapterInitFail:. Example: a map with
     * no apsAppKey logs and skips APS, sets up PubMatic, then starts MAX.
     */
    @Override
    public final void init(Application application, Map map, InitCallback callback) {
        // Amazon APS
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_MaxInitHelper", "init Aps");
        try {
            String apsAppKey = null;
            // Reading the key has its own catch. A null map or a non-String value leaves apsAppKey
            // null, so APS is skipped rather than aborting the block.
            try {
                if (map.containsKey("apsAppKey")) {
                    apsAppKey = (String) map.get("apsAppKey");
                }
            } catch (Throwable e) {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_MaxInitHelper", "init Aps get attachNetWorkInfo failed：" + e);
                }
            }
            if (TextUtils.isEmpty(apsAppKey)) {
                LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_MaxInitHelper", "init Aps fail apsAppKey is null");
            } else {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_MaxInitHelper", "init Aps：" + apsAppKey);
                }
                // The APS testing and logging flags mirror DebugConfig.debug and LogUtils, the same
                // flags that drive MAX test mode and verbose logging.
                AdRegistration.enableTesting(DebugConfig.debug);
                AdRegistration.enableLogging(LogUtils.isLoggingEnabled());
                // getInstance starts APS with the key. The calls after it mark MAX as the
                // mediating network and declare MRAID versions 1.0 to 3.0 under a custom policy.
                AdRegistration.getInstance(apsAppKey, application);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError("ADSDK_ApplovinMax_MaxInitHelper", "init Aps exception = " + e.getMessage());
        }

        // PubMatic OpenWrap
        LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic");
        try {
            PubMaticInitHelper pubMaticInitHelper = new PubMaticInitHelper(application);
            pubMaticInitHelper.setupApplicationInfo();
            // A fixed value is written under the IABUSPrivacy_String key in the android_default
            // preferences on every init, replacing any earlier value there.
            PrefsHelper.get(application, "android_default").putString("IABUSPrivacy_String", "1YNN");
            try {
                // Registration on the default preferences has its own catch. A failure to register
                // is swallowed and the rest of PubMatic setup continues.
                uid2TokenListener = new Uid2TokenListener(pubMaticInitHelper);
                PrefsHelper.getDefault(application).prefs.registerOnSharedPreferenceChangeListener(uid2TokenListener);
            } catch (Exception e) {
                // ignored
            }
            try {
                // The token stored at init time is added to OpenWrap as an external user id. If
                // none is stored yet, nothing is added here, and any error is ignored.
                String uid2Token = MaxAdUtils.getUid2Token(pubMaticInitHelper.application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    POBExternalUserId externalUserId = new POBExternalUserId("uidapi.com", uid2Token);
                    externalUserId.setAtype(2);
                    OpenWrapSDK.addExternalUserId(externalUserId);
                }
            } catch (Exception e) {
                // ignored
            }
            // OpenWrap logging follows the same LogUtils switch as APS and MAX, and location
            // access is turned off.
            OpenWrapSDK.setLogLevel(LogUtils.isLoggingEnabled() ? OpenWrapSDK.LogLevel.All : OpenWrapSDK.LogLevel.Off);
            OpenWrapSDK.allowLocationAccess(false);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic exception = " + e.getMessage());
        }

        // AppLovin MAX
        try {
            MaxInitHelper maxInitHelper = new MaxInitHelper(map, application);
            // Privacy state is set to fixed values before the SDK instance exists: an empty data
            // processing options array in AdSettings, consent granted, not age restricted, and
            // do-not-sell off.
            AdSettings.setDataProcessingOptions(new String[0]);
            AppLovinPrivacySettings.setHasUserConsent(true, application);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application);
            AppLovinPrivacySettings.setDoNotSell(false, application);
            // The settings object is created and filled before AppLovinSdk.getInstance below,
            // because the instance is created from these settings.
            maxInitHelper.settings = new AppLovinSdkSettings(application);
            maxInitHelper.settings.setExtraParameter("initialization_delay_ms", "0");
            maxInitHelper.settings.setVerboseLogging(LogUtils.isLoggingEnabled());
            maxInitHelper.settings.setLocationCollectionEnabled(false);
            maxInitHelper.settings.setMuted(false);
            List adUnitIds = null;
            // A missing key, a null map or a non-List value leaves adUnitIds null. A null or empty
            // list leaves the initialization ad unit ids unset.
            try {
                adUnitIds = (List) map.get("allAdUnitIds");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (adUnitIds != null && !adUnitIds.isEmpty()) {
                maxInitHelper.settings.setInitializationAdUnitIds(adUnitIds);
            }
            maxInitHelper.applyB2bAdUnitIds();
            maxInitHelper.sdk = AppLovinSdk.getInstance(maxInitHelper.settings, maxInitHelper.application);
            // The user id comes from UserInfo when it has a uuid, otherwise from the adsdk_uuid
            // preference. If both are empty, no identifier is set. Example: with an empty uuid and
            // a stored value abc, setUserIdentifier receives abc.
            UserInfo userInfo = UserInfo.Holder.instance;
            String userId;
            if (!TextUtils.isEmpty(userInfo.uuid)) {
                userId = userInfo.uuid;
            } else {
                userId = PrefsHelper.getDefault(maxInitHelper.application).prefs.getString("adsdk_uuid", "");
            }
            if (!TextUtils.isEmpty(userId)) {
                maxInitHelper.sdk.setUserIdentifier(userId);
            }
            // The caller's callback goes to initializeSdk, which is left to report how the MAX
            // start turns out.
            maxInitHelper.initializeSdk(callback);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError("ADSDK_ApplovinMax_MaxInitHelper", "init Max exception = " + e.getMessage());
            String message = e.getMessage();
            callback.onFailure(new AdError2(1002, AppUtils.concatTwo("adapterInitFail:", message)));
        }
    }
}
