/*
 * Drives one banner or MREC placement through its life: loading through the network adapter,
 * attaching to a container view, pausing and resuming auto refresh with the hosting activity, and
 * tearing down. The container is held weakly, so every step first reads it through getContainer
 * and treats a cleared reference as no container. refreshStopped and lastRefreshTime together
 * track one refresh run: showing or resuming starts a run, and stopRefresh ends it and reports how
 * long it lasted. Subclasses supply renderAd, which showAd calls to put the ad into the container.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ads.strategy.MaxStrategy;

import adsdk.adapter.AdapterRepository;

import adsdk.data.AdSessionState;
import adsdk.data.AdStats;
import adsdk.data.AdView2;
import adsdk.data.DataRepository;
import adsdk.data.PlacementConfig;

import logging.LogUtils;

import app.paint.PushHelper;

import com.minovex.adsdk.common.Adapter;

import java.lang.ref.WeakReference;
import java.util.UUID;

import admanager.AdManager;

public abstract class BaseBannerApi extends MaxStrategy {

    /**
     * Weak, so holding the placement does not keep a destroyed activity's view tree alive.
     */
    public WeakReference<ViewGroup> containerRef;
    /**
     * Guards stopRefresh so each refresh run is paused and reported once; cleared again when an ad
     * is shown or refresh resumes.
     */
    public boolean refreshStopped;
    /**
     * Start of the current refresh run in wall-clock milliseconds, used as the base of the
     * reported banner duration.
     */
    public long lastRefreshTime;
    /** 0 for banner, any other value for MREC. */
    public final int formatType;

    public BaseBannerApi(String placementName, int formatType) {
        super(placementName);
        this.formatType = formatType;
    }

    @Override
    public final void load() {
        String tag = formatType == 0 ? "ADSDK.MaxBannerApi" : "ADSDK.MaxMRECApi";
        AdView2 adInfo = getCurrentAdInfo();
        // The adapter is picked by the network of the first ad unit; a disabled unit is not loaded
        // and only a wait message is logged.
        Adapter adapter = AdapterRepository.Holder.instance.getAdapter(adInfo.network);
        if (adapter.isEnabled(adInfo.adUnitId)) {
            if (LogUtils.isLoggingEnabled()) {
                Log.d(tag, "load :" + config.name + " , adUnitId : " + adInfo.adUnitId);
            }
            innerLoad(adInfo, true);
        } else {
            if (LogUtils.isLoggingEnabled()) {
                Log.d(tag, "load :" + config.name + " , is loading or fill just wait");
            }
        }
    }

    /**
     * Every load, show, pause and resume works on the first entry of the placement's ad units.
     */
    public final AdView2 getCurrentAdInfo() {
        return config.adUnits.get(0);
    }

    public abstract AdView2 renderAd(ViewGroup parent, Adapter adapter, AdView2 info);

    @Override
    public final AdView2 createView(ViewGroup parent) {
        // Same container that already holds a child means a banner is in place, so it is only made
        // visible and null is returned without rendering again.
        if (parent == getContainer() && parent.getChildAt(0) != null) {
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logInfoIfEnabled(formatType == 0 ? "ADSDK.MaxBannerApi" : "ADSDK.MaxMRECApi",
                        "there is banner view, just visible and wait refresh");
            }
            parent.setVisibility(View.VISIBLE);
        } else {
            // Any other case starts a new refresh run before rendering.
            lastRefreshTime = System.currentTimeMillis();
            // Show recording and the timing event happen only when the container changes;
            // re-rendering into the same empty container skips them.
            if (getContainer() != parent) {
                containerRef = new WeakReference<>(parent);
                // Only banners record the show and report its timing
                if (formatType == 0) {
                    AdSessionState sessionState = AdSessionState.Holder.instance;
                    // A random UUID becomes the show id for this placement at its current
                    // position, and the timing event below reads it back by the same key and
                    // position.
                    sessionState.recordShow(getPlacementName(), sessionState.getPosition(getPlacementName()), UUID.randomUUID().toString());
                    final String key = getPlacementName();
                    // Failures while building or sending the timing event are caught, so they
                    // never stop the ad from being shown.
                    try {
                        PlacementConfig target = DataRepository.Holder.instance.getPlacement(key);
                        Bundle bundle = new Bundle();
                        AdStats.putPlacementParams(bundle, target);
                        bundle.putString("placement", key);
                        bundle.putString("mediation", AdManager.AdManagerHolder.instance.getMediationName());
                        String position = sessionState.getPosition(key);
                        bundle.putString("position", position);
                        bundle.putString("ad_show_id", sessionState.getShowId(key, position));
                        bundle.putString("placement_type", "banner");
                        AdStats.sendEvent(bundle, "adsdk_ad_show_timing");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            return showAd();
        }
        return null;
    }

    public final AdView2 showAd() {
        AdView2 info = getCurrentAdInfo();
        if (info != null) {
            Adapter adapter = AdapterRepository.Holder.instance.getAdapter(info.network);
            try {
                // Clearing the flag before rendering lets the next pause stop and report this run.
                refreshStopped = false;
                return renderAd(getContainer(), adapter, info);
            } catch (Throwable t) {
                t.printStackTrace();
                String adUnitId = info.adUnitId;
                t.getMessage();
                AdView2 adUnitInfo = DataRepository.Holder.instance.getAdUnit(adUnitId);
                PushHelper listener1 = listener;
                if (listener1 != null) {
                    listener1.rejectInterstitial(getNetworkName(adUnitInfo));
                }
            }
        }
        return null;
    }

    public final ViewGroup getContainer() {
        // Null both when no container was ever set and when the weak referent has been collected.
        return containerRef != null && containerRef.get() != null ? containerRef.get() : null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Only banners follow the activity's auto refresh state
        if (formatType == 0) {
            BaseBannerApi maxBannerApi = BaseBannerApi.this;
            maxBannerApi.resetRefreshStatus(activity, false);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (formatType == 0) {
            BaseBannerApi maxBannerApi = BaseBannerApi.this;
            maxBannerApi.resetRefreshStatus(activity, true);
        }
    }

    /**
     * Events from activities other than the one hosting the container are ignored. Starting resets
     * the run timer and resumes the adapter's banner; stopping delegates to stopRefresh.
     */
    public final void resetRefreshStatus(Activity activity, boolean isStart) {
        if (!isActivityHost(activity)) {
            return;
        }
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK.MaxBannerApi", "resetBannerRefreshStatus : " + (isStart ? "startAutoRefresh" : "stopAutoRefresh"));
        }
        if (isStart) {
            refreshStopped = false;
            lastRefreshTime = System.currentTimeMillis();
            AdView2 adInfo = getCurrentAdInfo();
            AdapterRepository.Holder.instance.getAdapter(adInfo.network).resumeBanner(adInfo.adUnitId);
        } else {
            stopRefresh();
        }
    }

    public final boolean isActivityHost(Activity activity) {
        // Compares by identity; with no container getActivity returns null, so a non-null activity
        // never matches.
        return activity == getActivity();
    }

    public final void stopRefresh() {
        if (!refreshStopped) {
            refreshStopped = true;
            AdView2 adInfo = getCurrentAdInfo();
            AdapterRepository.Holder.instance.getAdapter(adInfo.network).pauseBanner(adInfo.adUnitId);
            final String placement = getPlacementName();
            // Duration is now minus the run start, e.g. a run started at 10000 and stopped at
            // 25000 reports 15000 ms; abs keeps it non-negative if the clock moved backwards.
            AdStats.reportBannerDuration(Math.abs(System.currentTimeMillis() - lastRefreshTime), placement);
        }
    }

    public final Activity getActivity() {
        // The view's context is taken directly when it is an Activity, otherwise its base context
        // is checked one level down; any failure while unwrapping is caught and gives null.
        try {
            View view = getContainer();
            if (view != null) {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                } else {
                    ContextWrapper currentWrapper = (ContextWrapper) context;
                    Context base = currentWrapper.getBaseContext();
                    if (base instanceof Activity) {
                        return (Activity) base;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (isActivityHost(activity)) {
            BaseBannerApi maxBannerApi = BaseBannerApi.this;
            maxBannerApi.destroy();
        }
    }

    @Override
    public final void destroy() {
        // Refresh is stopped and reported before views are removed; the reference is cleared last,
        // because getContainer returns null afterwards.
        if (getContainer() != null) {
            stopRefresh();
            getContainer().removeAllViews();
            containerRef = null;
        }
    }

    @Override
    public final void onAdRewardedCompleted(String placement, String adUnitId, Bundle bundle) {
        super.onAdRewardedCompleted(placement, adUnitId, bundle);
        // After a rewarded ad completes, an emptied but still live container gets a fresh banner
        // through createView.
        if (getContainer() != null && getContainer().getChildAt(0) == null) {
            createView(getContainer());
        }
    }
}
