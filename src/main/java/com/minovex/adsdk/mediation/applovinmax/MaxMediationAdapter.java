/*
 * Caches one MAX ad object per ad unit id and drives loading and showing for app-open, banner,
 * interstitial, native and rewarded ads, while subclass hooks create, display, check and pause
 * them. Each load entry point records the request, then reloads a cached ad, creates one through
 * the matching factory, or defers the request until the adapter is initialized. Each show entry
 * point registers the event listener and hands the cached object to a display hook, and it reports
 * failure when nothing is cached. A native ad also waits in pendingNativeAds until it is shown.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdLifecycleState;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;

import qi.AdError2;
import qf.AdEventData;
import logging.LogUtils;
import pi.BannerSize;
import ads.applovin.bridge.AppOpenLoadCallback;
import ads.applovin.bridge.InterstitialLoadCallback;
import ads.applovin.bridge.MaxAdUtils;
import ads.applovin.bridge.NativeLoadCallback;
import ads.applovin.bridge.RewardedLoadCallback;
import ads.applovin.bridge.SmallBannerLoadCallback;

public abstract class MaxMediationAdapter extends MediationAdapter {
    /**
     * Holds the native ad currently displayed for each unit id, so that the next show can destroy
     * it through its loader.
     */
    public final HashMap shownNativeAds = new HashMap();
    /**
     * Holds a loaded native ad waiting to be shown for each unit id; showNative takes entries out,
     * so each one is shown at most once.
     */
    public final HashMap pendingNativeAds = new HashMap();
    /**
     * Holds one ad object per unit id, of whichever format was created for it; the load and show
     * methods cast it by format, so a unit id reused across formats throws ClassCastException.
     */
    public final HashMap loadedAds = new HashMap();

    /**
     * These factory hooks are implemented by the subclass; a null return makes the matching load
     * helper report load failure 2010.
     */
    public abstract MaxAppOpenAd createAppOpenAd(String adUnitId, HashMap params);

    public abstract MaxAdView createBannerAd(String adUnitId, BannerSize size, HashMap params);

    public abstract MaxInterstitialAd createInterstitialAd(String adUnitId, HashMap params);

    public abstract MaxNativeAdLoader createNativeAdLoader(String adUnitId, HashMap params);

    public abstract MaxRewardedAd createRewardedAd(String adUnitId, HashMap params);

    public abstract void displayAppOpenAd(String adUnitId, MaxAppOpenAd maxAppOpenAd);

    public abstract void displayBanner(String adUnitId, MaxAdView bannerView, ViewGroup container);

    public abstract void displayInterstitial(String adUnitId, MaxInterstitialAd interstitialAd);

    public abstract void displayNative(String adUnitId, MaxNativeAdLoader maxNativeAdLoader, MaxAd maxAd, ViewGroup container, int viewType);

    public abstract void displayRewarded(String adUnitId, MaxRewardedAd maxRewardedAd);

    /**
     * isAdUnitReady passes it whatever object is cached for the unit.
     */
    public abstract boolean isAdReady(Object ad);

    public abstract void pauseBannerView(MaxAdView bannerView);

    public abstract void resumeBannerView(MaxAdView bannerView);

    /**
     * All five load helpers share this pattern: cache the created object under the unit id, or,
     * when the factory returns null, report error 2010 with that unit's request id and cache
     * nothing, so the next request tries creation again.
     */
    public final void loadAppOpenAd(String adUnitId, HashMap extraParams) {
        MaxAppOpenAd maxAppOpenAd = createAppOpenAd(adUnitId, extraParams);
        if (maxAppOpenAd != null) {
            this.loadedAds.put(adUnitId, maxAppOpenAd);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), new AdError2(2010, "load_fail:maxAppOpenAd is null"));
        }
    }

    public final void loadBannerAd(String adUnitId, BannerSize size, HashMap extraParams) {
        MaxAdView maxAdView = createBannerAd(adUnitId, size, extraParams);
        if (maxAdView != null) {
            this.loadedAds.put(adUnitId, maxAdView);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), new AdError2(2010, "load_fail:MaxAdView is null"));
        }
    }

    public final void loadInterstitialAd(String adUnitId, HashMap extraParams) {
        MaxInterstitialAd maxInterstitialAd = createInterstitialAd(adUnitId, extraParams);
        if (maxInterstitialAd != null) {
            this.loadedAds.put(adUnitId, maxInterstitialAd);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), new AdError2(2010, "load_fail:maxInterstitialAd is null"));
        }
    }

    public final void loadNativeAd(String adUnitId, HashMap extraParams) {
        MaxNativeAdLoader maxNativeAdLoader = createNativeAdLoader(adUnitId, extraParams);
        if (maxNativeAdLoader != null) {
            this.loadedAds.put(adUnitId, maxNativeAdLoader);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), new AdError2(2010, "load_fail:MaxNativeAd is null"));
        }
    }

    public final void loadRewardedAd(String adUnitId, HashMap extraParams) {
        MaxRewardedAd maxRewardedAd = createRewardedAd(adUnitId, extraParams);
        if (maxRewardedAd != null) {
            this.loadedAds.put(adUnitId, maxRewardedAd);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), new AdError2(2010, "load_fail:MaxRewardedAd is null"));
        }
    }

    @Override
    public final boolean isEnabled(String adUnitId) {
        // Returns true only while no ad object is cached for the unit; nothing in this class
        // removes entries from loadedAds, so after a successful create it stays false.
        return !this.loadedAds.containsKey(adUnitId);
    }

    @Override
    public final boolean isAdUnitReady(String adUnitId) {
        // When nothing is cached, the unit is not ready and isAdReady is not called.
        if (this.loadedAds.containsKey(adUnitId)) {
            return isAdReady(this.loadedAds.get(adUnitId));
        }
        return false;
    }

    @Override
    public final void loadAppOpen(AdEventData eventData, Adapter.AdRequestCallback requestCallback) {
        String adUnitId = (String) eventData.adUnitId;
        String placementId = (String) eventData.placementId;
        // The placement id and request callback are recorded on every path, including the deferred
        // one and the one where creation fails.
        this.placementIds.put(adUnitId, placementId);
        this.requestCallbacks.put(adUnitId, requestCallback);
        // A cached ad is reused: the uid2 token is refreshed when there is one, a new load starts,
        // and success is reported right after loadAd is issued, before any fill arrives.
        if (this.loadedAds.containsKey(adUnitId)) {
            LogUtils.logInfoIfEnabled("ADSDK_MaxMediationAdapter", "MaxAppOpenAd is not null, only need to load");
            MaxAppOpenAd maxAppOpenAd = (MaxAppOpenAd) this.loadedAds.get(adUnitId);
            if (maxAppOpenAd != null) {
                String uid2Token = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
                // Empty or null tokens are not sent.
                if (!TextUtils.isEmpty(uid2Token)) {
                    maxAppOpenAd.setExtraParameter("uid2_token", uid2Token);
                }
                maxAppOpenAd.loadAd();
            }
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
            return;
        }
        // On the first load for the unit, the ad is created now if the adapter is initialized;
        // otherwise the request goes to deferUntilReady with a callback that carries this adapter,
        // the unit id and the original event data.
        if (this.initialized) {
            loadAppOpenAd(adUnitId, eventData.params);
        } else {
            deferUntilReady(adUnitId, new AppOpenLoadCallback(this, adUnitId, eventData));
        }
    }

    @Override
    public final void loadBanner(AdEventData eventData, Adapter.AdRequestCallback requestCallback) {
        String adUnitId = (String) eventData.adUnitId;
        // Banners record no placement id here, and a cached banner is neither reloaded nor
        // reported by this method.
        this.requestCallbacks.put(adUnitId, requestCallback);
        if (this.loadedAds.containsKey(adUnitId)) {
            LogUtils.logInfoIfEnabled("ADSDK_MaxMediationAdapter", "MaxBannerAd is not null, not need to load");
        } else if (this.initialized) {
            // This path always requests BannerSize.HEIGHT_SMALL, whatever the event data holds.
            loadBannerAd(adUnitId, BannerSize.HEIGHT_SMALL, eventData.params);
        } else {
            deferUntilReady(adUnitId, new SmallBannerLoadCallback(this, adUnitId, eventData));
        }
    }

    @Override
    public final void loadInterstitial(AdEventData eventData, Adapter.AdRequestCallback requestCallback) {
        String adUnitId = (String) eventData.adUnitId;
        String placementId = (String) eventData.placementId;
        this.placementIds.put(adUnitId, placementId);
        this.requestCallbacks.put(adUnitId, requestCallback);
        // This is the same cached-ad reload as in loadAppOpen: token refresh, loadAd, then an
        // immediate success report.
        if (this.loadedAds.containsKey(adUnitId)) {
            LogUtils.logInfoIfEnabled("ADSDK_MaxMediationAdapter", "MaxInterstitialAd is not null, only need to load");
            MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) this.loadedAds.get(adUnitId);
            if (maxInterstitialAd != null) {
                String uid2Token = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    maxInterstitialAd.setExtraParameter("uid2_token", uid2Token);
                }
                maxInterstitialAd.loadAd();
            }
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
            return;
        }
        if (this.initialized) {
            loadInterstitialAd(adUnitId, eventData.params);
        } else {
            deferUntilReady(adUnitId, new InterstitialLoadCallback(this, adUnitId, eventData));
        }
    }

    @Override
    public final void loadNative(AdEventData eventData, Adapter.AdRequestCallback requestCallback) {
        String adUnitId = (String) eventData.adUnitId;
        String placementId = (String) eventData.placementId;
        this.placementIds.put(adUnitId, placementId);
        this.requestCallbacks.put(adUnitId, requestCallback);
        // Despite the log text, a cached loader is reloaded here just like the other formats.
        if (this.loadedAds.containsKey(adUnitId)) {
            LogUtils.logInfoIfEnabled("ADSDK_MaxMediationAdapter", "MaxNativeAdLoader is not null, not need to load");
            MaxNativeAdLoader maxNativeAdLoader = (MaxNativeAdLoader) this.loadedAds.get(adUnitId);
            if (maxNativeAdLoader != null) {
                String uid2Token = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    maxNativeAdLoader.setExtraParameter("uid2_token", uid2Token);
                }
                maxNativeAdLoader.loadAd();
            }
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
            return;
        }
        if (this.initialized) {
            loadNativeAd(adUnitId, eventData.params);
        } else {
            deferUntilReady(adUnitId, new NativeLoadCallback(this, adUnitId, eventData));
        }
    }

    @Override
    public final void loadRewarded(AdEventData eventData, Adapter.AdRequestCallback requestCallback) {
        String adUnitId = (String) eventData.adUnitId;
        String placementId = (String) eventData.placementId;
        this.placementIds.put(adUnitId, placementId);
        this.requestCallbacks.put(adUnitId, requestCallback);
        // This is the same reload-and-report path as the interstitial one.
        if (this.loadedAds.containsKey(adUnitId)) {
            LogUtils.logInfoIfEnabled("ADSDK_MaxMediationAdapter", "MaxRewardedAd is not null, only need to load");
            MaxRewardedAd maxRewardedAd = (MaxRewardedAd) this.loadedAds.get(adUnitId);
            if (maxRewardedAd != null) {
                String uid2Token = MaxAdUtils.getUid2Token(AdLifecycleState.Holder.instance.application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    maxRewardedAd.setExtraParameter("uid2_token", uid2Token);
                }
                maxRewardedAd.loadAd();
            }
            notifyLoadSucceeded(adUnitId, getRequestId(adUnitId));
            return;
        }
        if (this.initialized) {
            loadRewardedAd(adUnitId, eventData.params);
        } else {
            deferUntilReady(adUnitId, new RewardedLoadCallback(this, adUnitId, eventData));
        }
    }

    @Override
    public final void pauseBanner(String adUnitId) {
        // loadedAds holds every format, so only a MaxAdView entry is paused; a missing unit or
        // another format is ignored.
        Object obj = this.loadedAds.get(adUnitId);
        if (obj == null) {
            return;
        }
        if (obj instanceof MaxAdView) {
            pauseBannerView((MaxAdView) obj);
        }
    }

    @Override
    public final void resumeBanner(String adUnitId) {
        // This uses the same guard as pauseBanner.
        Object obj = this.loadedAds.get(adUnitId);
        if (obj == null) {
            return;
        }
        if (obj instanceof MaxAdView) {
            resumeBannerView((MaxAdView) obj);
        }
    }

    @Override
    public final void showAppOpen(String adUnitId, Adapter.AdEventListener adEventListener) {
        // The listener is stored before the check, so it is already registered for the unit when
        // an immediate show failure is reported.
        this.eventListeners.put(adUnitId, adEventListener);
        if (!this.loadedAds.containsKey(adUnitId)) {
            // Error 2110 here means nothing was ever cached for this unit.
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:ad is null"), null);
        } else {
            displayAppOpenAd(adUnitId, (MaxAppOpenAd) this.loadedAds.get(adUnitId));
        }
    }

    @Override
    public final void showBanner(String adUnitId, ViewGroup container, Adapter.AdEventListener adEventListener) {
        this.eventListeners.put(adUnitId, adEventListener);
        if (!this.loadedAds.containsKey(adUnitId)) {
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:ad is null"), null);
        } else {
            displayBanner(adUnitId, (MaxAdView) this.loadedAds.get(adUnitId), container);
        }
    }

    @Override
    public final void showInterstitial(String adUnitId, Adapter.AdEventListener adEventListener) {
        this.eventListeners.put(adUnitId, adEventListener);
        if (!this.loadedAds.containsKey(adUnitId)) {
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:ad is null"), null);
        } else {
            displayInterstitial(adUnitId, (MaxInterstitialAd) this.loadedAds.get(adUnitId));
        }
    }

    @Override
    public final void showNative(String adUnitId, ViewGroup container, int viewType, Adapter.AdEventListener adEventListener) {
        this.eventListeners.put(adUnitId, adEventListener);
        // Two things must be present: the cached loader and a pending native ad. Each missing
        // piece fails with code 2110 and its own message.
        if (!this.loadedAds.containsKey(adUnitId)) {
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:ad loader is null"), null);
            return;
        }
        MaxNativeAdLoader maxNativeAdLoader = (MaxNativeAdLoader) this.loadedAds.get(adUnitId);
        // The pending ad is taken out before the previous one is destroyed, so when nothing is
        // pending the currently shown ad stays untouched.
        MaxAd maxAd = (MaxAd) this.pendingNativeAds.remove(adUnitId);
        if (maxAd == null) {
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:native ad is null"), null);
            return;
        }
        // release the native ad shown before for this unit
        MaxAd maxAd2 = (MaxAd) this.shownNativeAds.remove(adUnitId);
        if (maxAd2 != null) {
            maxNativeAdLoader.destroy(maxAd2);
        }
        // For example, show A, then load and show B: A is destroyed through the loader and B
        // becomes the shown ad. A second show without a new load fails and keeps B.
        this.shownNativeAds.put(adUnitId, maxAd);
        displayNative(adUnitId, maxNativeAdLoader, maxAd, container, viewType);
    }

    @Override
    public final void showRewarded(String adUnitId, Adapter.AdEventListener adEventListener) {
        this.eventListeners.put(adUnitId, adEventListener);
        // This is the same missing-ad failure as in the other show methods.
        if (!this.loadedAds.containsKey(adUnitId)) {
            notifyShowFailed(adUnitId, null, new AdError2(2110, "show_fail:ad is null"), null);
        } else {
            displayRewarded(adUnitId, (MaxRewardedAd) this.loadedAds.get(adUnitId));
        }
    }
}
