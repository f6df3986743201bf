package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.vitacolor.ColorApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import adsdk.data.AdSessionState;
import pi.InitCallback;
import pi.ReadyCallback;
import qf.AdEventData;
import qi.AdError2;

/**
 * The base of a mediation network's adapter. It keeps, per ad unit, the placement, the request
 * callback of the strategy that loads it and the event listener of the strategy that shows it, and
 * turns the network's notices into those callbacks. Loads asked for before the network's SDK is
 * initialized wait until it is.
 */
public abstract class MediationAdapter extends Adapter {
    /** The placement of each ad unit, by ad unit id. */
    public final HashMap<String, String> placementIds = new HashMap<>();
    /** The strategy's load callbacks, by ad unit id. */
    public final HashMap<String, AdRequestCallback> requestCallbacks = new HashMap<>();
    /** The strategy's show listeners, by ad unit id. */
    public final HashMap<String, AdEventListener> eventListeners = new HashMap<>();
    /** A network's own id for a load, by ad unit id, where it has one (banners). */
    public final HashMap<String, String> uuids = new HashMap<>();
    /** Loads waiting for initialization, by ad unit id. */
    public final HashMap<String, ReadyCallback> pendingLoads = new HashMap<>();
    /** True once the network's SDK has initialized. */
    public boolean initialized;

    /** The activity on screen, which full-screen ads and banners need; null in the background. */
    public static Activity getCurrentActivity() {
        return ColorApp.getTopActivity();
    }

    public abstract HashSet<String> getAdActivities();

    public abstract void init(Application application, Map map, InitCallback callback);

    public abstract void loadAppOpen(AdEventData eventData, AdRequestCallback requestCallback);

    public abstract void loadBanner(AdEventData eventData, AdRequestCallback requestCallback);

    public abstract void loadInterstitial(AdEventData eventData, AdRequestCallback requestCallback);

    public abstract void loadNative(AdEventData eventData, AdRequestCallback requestCallback);

    public abstract void loadRewarded(AdEventData eventData, AdRequestCallback requestCallback);

    public abstract void pauseBanner(String adUnitId);

    public abstract void resumeBanner(String adUnitId);

    public abstract void showAppOpen(String adUnitId, AdEventListener listener);

    /** A mediation adapter has nothing to set up before initialize. */
    @Override
    public void setup() {
    }

    /**
     * Initializes the network's SDK once; the waiting loads then run, or fail with the init error.
     */
    @Override
    public void initialize(Application application, String pid, Map adShowParams, InitCallback callback) {
        init(application, adShowParams, new InitCallback() {
            @Override
            public void onSuccess() {
                initialized = true;
                runPendingLoads(true, null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(AdError2 error) {
                runPendingLoads(false, error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    private void runPendingLoads(boolean ready, AdError2 error) {
        List<ReadyCallback> waiting;
        synchronized (pendingLoads) {
            waiting = new ArrayList<>(pendingLoads.values());
            pendingLoads.clear();
        }
        for (ReadyCallback readyCallback : waiting) {
            readyCallback.onResult(ready, error);
        }
    }

    /** Runs the load once the SDK is initialized; a later load of the same unit replaces it. */
    public final void deferUntilReady(String adUnitId, ReadyCallback readyCallback) {
        synchronized (pendingLoads) {
            if (!initialized) {
                pendingLoads.put(adUnitId, readyCallback);
                return;
            }
        }
        readyCallback.onResult(true, null);
    }

    /** The request id of the unit's current load, made when the strategy started it. */
    public final String getRequestId(String adUnitId) {
        return AdSessionState.Holder.INSTANCE.getRequestId(adUnitId);
    }

    /** The id the network gave the unit's current load, else the load's request id. */
    public final String getUuid(String adUnitId) {
        String uuid = uuids.get(adUnitId);
        return uuid != null ? uuid : getRequestId(adUnitId);
    }

    public final void registerUuid(String adUnitId, String uuid) {
        uuids.put(adUnitId, uuid);
    }

    /** A load was sent to the network. */
    public final void notifyLoadSucceeded(String adUnitId, String requestId) {
        AdRequestCallback callback = requestCallbacks.get(adUnitId);
        if (callback != null) {
            callback.onAdUnitLoaded(adUnitId, requestId);
        }
    }

    /** The network filled the unit; data is the fill's revenue bundle. */
    public final void notifyLoaded(String adUnitId, String requestId, Bundle data) {
        AdRequestCallback callback = requestCallbacks.get(adUnitId);
        if (callback != null) {
            callback.onAdRewardedCompleted(adUnitId, requestId, data);
        }
    }

    public final void notifyLoadFailed(String adUnitId, String requestId, AdError2 error) {
        AdRequestCallback callback = requestCallbacks.get(adUnitId);
        if (callback != null) {
            callback.onAdUnitError(adUnitId, requestId, error);
        }
    }

    /** The unit's ad went on screen. */
    public final void onAdShow(String adUnitId, String requestId) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdClosedEvent(adUnitId, requestId);
        }
    }

    /** The unit could not be shown; data describes the ad and the error, or is null. */
    public final void notifyShowFailed(String adUnitId, String requestId, AdError2 error, Bundle data) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdErrorEvent(adUnitId, requestId, error, data);
        }
    }

    /** The unit's full-screen ad was closed. */
    public final void notifyHidden(String adUnitId, String requestId, Bundle data) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdImpressionEvent(adUnitId, requestId, data);
        }
    }

    public final void notifyClicked(String adUnitId, String requestId, Bundle data) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdShownEvent(adUnitId, requestId, data);
        }
    }

    /** The network counted an impression of the unit. */
    public final void notifyImpression(Bundle data, String adUnitId, String requestId) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdRewardedEvent(data, adUnitId, requestId);
        }
    }

    /** The network paid for an impression of the unit; data is the revenue bundle. */
    public final void notifyRevenuePaid(String adUnitId, String requestId, Bundle data) {
        AdEventListener listener = eventListeners.get(adUnitId);
        if (listener != null) {
            listener.onAdLoadedEvent(adUnitId, requestId, data);
        }
    }
}
