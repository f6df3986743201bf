/*
 * Turns ad lifecycle occurrences (request, fill, fill error, readiness, show, show callback, show
 * error, click, close, reward, mediation callback, banner duration, core init error) into
 * analytics event bundles and queues them for sending. Most report methods resolve the ad unit
 * through DataRepository, fetch its placement config, then layer common fields, placement fields,
 * caller extras, network, mediation, ids and the position and show id read from the shared
 * AdSessionState before calling sendEvent. sendEvent writes the bundle to the debug log when
 * logging is on and submits an EventTask to a lazily created single-thread executor, so tasks run
 * in submission order. Request, fill and fill-error events are gated by the placement's
 * reportEnabled flag and, when blocked, only reach the debug log. Every report method, and
 * logCoreInitError, catches Throwable, so a reporting failure never propagates to the caller.
 */
package adsdk.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.common.AdLifecycleState;
import qi.AdError2;
import events.EventTask;
import logging.LogUtils;
import admanager.AdManager;
import util.IdGenerator;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdStats {

    /** Runs the event tasks one at a time; made on the first event. */
    public static ExecutorService executor;

    /**
     * Adds the fields every event carries; the session id is generated once when it is null or
     * empty and stored back in AdSessionState, so all later events in the process share it.
     */
    public static void putCommonParams(Bundle bundle) {
        bundle.putString("sdk_version", "5.0.1.1");
        AdSessionState session = AdSessionState.Holder.INSTANCE;
        if (TextUtils.isEmpty(session.sessionId)) {
            session.sessionId = UUID.randomUUID().toString();
        }
        bundle.putString("ad_session_id", session.sessionId);
        bundle.putString("ad_version_code", String.valueOf(IdGenerator.currentVersionCode.get()));
    }

    /**
     * Common fields go in first, then the placement's strategy and plan ids; a null
     * placementConfig throws here, and the callers' catch blocks absorb it so the event is
     * dropped.
     */
    public static void putPlacementParams(Bundle bundle, PlacementConfig placementConfig) {
        putCommonParams(bundle);
        bundle.putString("strategy_id", placementConfig.strategyId);
        bundle.putString("plan_id", placementConfig.planId);
    }

    // Writes the event to the debug log, tagged by whether it was actually sent
    public static void logEvent(String eventName, Bundle bundle, boolean sent) {
        // The tag separates events that went to sendEvent from ones only built for inspection
        // because reporting was disabled.
        LogUtils.logInfoIfEnabled(sent?"ADSDK_ADEVENT_REAL_SEND":"ADSDK_ADEVENT_NOT_SEND", AbCenterAnalyzeUtil.getEventLog(eventName, bundle));
    }

    /**
     * Sends a click event for a known ad unit; an unknown ad unit id is logged as an error and
     * nothing is sent.
     */
    public static void reportAdClick(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            // Caller extras are copied before the standard keys, so any extra sharing a name such
            // as "placement" or "ad_unit_id" is overwritten by the value set below, while extras
            // can still override the common and placement fields.
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            // Position is looked up by the ad unit's placement, matching how recordShow keys it;
            // if no show was recorded the position is "void" and the show id lookup uses placement
            // plus "void", which normally yields "void" too.
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));

            sendEvent(bundle2, "adsdk_ad_click");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Sends a close event with the same fields as a click plus how long the ad was up, measured
     * against the start time stored for this ad unit in AdSessionState.startTimes.
     */
    public static void reportAdClose(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));
            HashMap hashMap = session.startTimes;
            // -1 marks a missing start time and is reported as -1.0; otherwise, for example, a
            // start of 1000 and a current time of 4500 give a duration of 3500.0 milliseconds.
            long startTime = -1;
            if (hashMap.containsKey(adUnitId)) {
                startTime = ((Long) hashMap.get(adUnitId)).longValue();
            }
            bundle2.putDouble("duration", startTime != -1 ? (double) (System.currentTimeMillis() - startTime) : -1.0d);

            sendEvent(bundle2, "adsdk_ad_close");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Reports a fill with a duration the caller measured rather than one computed here; caller
     * extras are merged the same way as for clicks.
     */
    public static void reportAdFill(final String adUnitId, final String adUnitRequestId, final long duration, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            boolean enabled = dbPlacement.reportEnabled;
            AdManager manager = AdManager.AdManagerHolder.INSTANCE;
            // With reportEnabled off the event is never sent, and the identical bundle is built
            // only when debug logging is on so it can be logged as not sent.
            if (enabled) {
                Bundle bundle2 = new Bundle();
                putPlacementParams(bundle2, dbPlacement);
                bundle2.putAll(bundle);
                bundle2.putString("primary_network", adView2.network.name);
                bundle2.putString("mediation", manager.getMediationName());
                bundle2.putString("ad_unit_id", adUnitId);
                bundle2.putString("placement", adView2.placement);
                bundle2.putString("ad_request_id", adUnitRequestId);
                bundle2.putDouble("duration", (double) duration);

                sendEvent(bundle2, "adsdk_ad_fill");
            } else if (LogUtils.isLoggingEnabled()) {
                Bundle bundle3 = new Bundle();
                putPlacementParams(bundle3, dbPlacement);
                bundle3.putAll(bundle);
                bundle3.putString("primary_network", adView2.network.name);
                bundle3.putString("mediation", manager.getMediationName());
                bundle3.putString("ad_unit_id", adUnitId);
                bundle3.putString("placement", adView2.placement);
                bundle3.putString("ad_request_id", adUnitRequestId);
                bundle3.putDouble("duration", (double) duration);

                logEvent("adsdk_ad_fill", bundle3, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports a failed load; unlike fill it merges no caller extras and instead adds the error's
     * code and message.
     */
    public static void reportAdFillError(final String adUnitId, final String adUnitRequestId, final AdError2 error, final long duration) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            boolean enabled = dbPlacement.reportEnabled;
            AdManager manager = AdManager.AdManagerHolder.INSTANCE;
            // An error equal to AdError2.NOT_REPORTED is never sent even when the placement allows
            // reporting; like a disabled placement, it falls through to the debug log when logging
            // is on.
            if (enabled && error != AdError2.NOT_REPORTED) {
                Bundle bundle = new Bundle();
                putPlacementParams(bundle, dbPlacement);
                bundle.putString("primary_network", adView2.network.name);
                bundle.putString("mediation", manager.getMediationName());
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", adView2.placement);
                bundle.putString("ad_request_id", adUnitRequestId);
                bundle.putDouble("duration", (double) duration);
                // The code is stored as a string so it sits beside error_message with the same
                // type; a null error would throw here and the event is dropped by the catch.
                bundle.putString("error_code", ""+error.code);
                bundle.putString("error_message", error.getMessage());

                sendEvent(bundle, "adsdk_ad_fill_error");
                return;
            }

            if (LogUtils.isLoggingEnabled()) {
                Bundle bundle2 = new Bundle();
                putPlacementParams(bundle2, dbPlacement);
                bundle2.putString("primary_network", adView2.network.name);
                bundle2.putString("mediation", manager.getMediationName());
                bundle2.putString("ad_unit_id", adUnitId);
                bundle2.putString("placement", adView2.placement);
                bundle2.putString("ad_request_id", adUnitRequestId);
                bundle2.putDouble("duration", (double) duration);
                bundle2.putString("error_code", ""+error.code);
                bundle2.putString("error_message", error.getMessage());

                logEvent("adsdk_ad_fill_error", bundle2, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports whether a placement had an ad ready; the ad unit is looked up only when it was
     * ready, and a ready result with an unknown ad unit is logged and skipped.
     */
    public static void reportAdReady(final String placement, final String adUnitId, final boolean isReady) {
        try {
            AdView2 adView2 = isReady ? DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId) : null;
            if (isReady && adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad ready error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = DataRepository.InstanceHolder.INSTANCE.getPlacement(placement);
            Bundle bundle = new Bundle();
            putPlacementParams(bundle, dbPlacement);
            // For a not-ready check there is no ad unit, so network, ad unit id and request id all
            // fall back to "void".
            bundle.putString("primary_network", adView2 != null ? adView2.network.name : "void");
            bundle.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle.putString("ad_unit_id", adView2 != null ? adView2.adUnitId : "void");
            bundle.putString("placement", placement);
            // The request id comes from AdSessionState.getRequestId rather than from a caller,
            // which creates and remembers a new UUID if this ad unit had none yet.
            bundle.putString("ad_request_id", adView2 != null ? AdSessionState.Holder.INSTANCE.getRequestId(adView2.adUnitId) : "void");
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", session.getShowId(placement, position));
            bundle.putString("ready_status",isReady?"ready":"not_ready");

            sendEvent(bundle, "adsdk_ad_is_ready");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same lookup, field order and extras merge as a click, reported under the reward callback
     * event name.
     */
    public static void reportRewardedCallback(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));

            sendEvent(bundle2, "adsdk_rewarded_callback_received");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Same fields as a click but takes no caller extras, so only the standard keys are sent.
     */
    public static void reportAdShow(final String adUnitId, final String adUnitRequestId) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle = new Bundle();
            putPlacementParams(bundle, dbPlacement);
            bundle.putString("primary_network", adView2.network.name);
            bundle.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adView2.placement);
            bundle.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", session.getShowId(adView2.placement, position));

            sendEvent(bundle, "adsdk_ad_show");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same fields and extras merge as a click, reported as a show callback having been received.
     */
    public static void reportShowCallback(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));

            sendEvent(bundle2, "adsdk_show_callback_received");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Adds no error fields of its own; any error details reach the event only through the caller's
     * extras bundle.
     */
    public static void reportShowError(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));

            sendEvent(bundle2, "adsdk_ad_show_error");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Needs no ad unit, so it sends only placement, mediation, position, show id and the caller's
     * duration, with no network or request id fields.
     */
    public static void reportBannerDuration(final double duration, final String placement) {
        try {
            PlacementConfig dbPlacement = DataRepository.InstanceHolder.INSTANCE.getPlacement(placement);
            Bundle bundle = new Bundle();
            putPlacementParams(bundle, dbPlacement);
            bundle.putString("placement", placement);
            bundle.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", session.getShowId(placement, position));
            bundle.putDouble("duration", duration);

            sendEvent(bundle, "adsdk_banner_duration");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses only the common fields, so it works without any placement or ad unit lookup, and adds
     * the error plus the country derived from the application held by AdLifecycleState.
     */
    public static void logCoreInitError(final int errorCode, final String errorMessage) {
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("error_code", String.valueOf(errorCode));
            bundle.putString("error_message", errorMessage);
            bundle.putString("country", AbCenterUtil.getCountry(AdLifecycleState.Holder.instance.application));

            sendEvent(bundle, "adsdk_core_init_error");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Logging happens before submission so the debug log shows the bundle even if the task is
     * still queued.
     */
    public static void sendEvent(Bundle bundle, String event) {
        if (LogUtils.isLoggingEnabled()) {
            logEvent(event, bundle, true);
        }
        EventTask task = new EventTask(event, 1, bundle);
        // Locking on the class keeps two threads sending their first event at once from each
        // creating an executor; with a single executor, tasks run in submission order.
        synchronized (AdStats.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.submit(task);
        }
    }

    /**
     * Same fields and extras merge as a click, reported as a mediation callback having been
     * received.
     */
    public static void reportMediationCallback(final String adUnitId, final String adUnitRequestId, final Bundle bundle) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            Bundle bundle2 = new Bundle();
            putPlacementParams(bundle2, dbPlacement);
            bundle2.putAll(bundle);
            bundle2.putString("primary_network", adView2.network.name);
            bundle2.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle2.putString("ad_unit_id", adUnitId);
            bundle2.putString("placement", adView2.placement);
            bundle2.putString("ad_request_id", adUnitRequestId);
            AdSessionState session = AdSessionState.Holder.INSTANCE;
            String position = session.getPosition(adView2.placement);
            bundle2.putString("position", position);
            bundle2.putString("ad_show_id", session.getShowId(adView2.placement, position));

            // Guarantees the key is present: an extra supplied by the caller is kept, otherwise
            // "void" is written.
            if (!bundle2.containsKey("secondary_ad_unit_id")) {
                bundle2.putString("secondary_ad_unit_id", "void");
            }
            sendEvent(bundle2, "adsdk_mediation_callback_received");
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Reports an outgoing ad request with the same reportEnabled gating as fill, carrying no
     * caller extras and no position or show id.
     */
    public static void reportAdRequest(final String adUnitId, final String adUnitRequestId) {
        try {
            DataRepository repository = DataRepository.InstanceHolder.INSTANCE;
            AdView2 adView2 = repository.getAdUnit(adUnitId);
            if (adView2 == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            PlacementConfig dbPlacement = repository.getPlacement(adView2.placement);
            boolean enabled = dbPlacement.reportEnabled;
            AdManager manager = AdManager.AdManagerHolder.INSTANCE;
            if (enabled) {
                Bundle bundle = new Bundle();
                putPlacementParams(bundle, dbPlacement);
                bundle.putString("primary_network", adView2.network.name);
                bundle.putString("mediation", manager.getMediationName());
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", adView2.placement);
                bundle.putString("ad_request_id", adUnitRequestId);

                sendEvent(bundle, "adsdk_ad_request");
                return;
            }
            // Reached only when reporting is disabled; the bundle is built solely for the debug
            // log and is never queued.
            if (LogUtils.isLoggingEnabled()) {
                Bundle bundle2 = new Bundle();
                putPlacementParams(bundle2, dbPlacement);
                bundle2.putString("primary_network", adView2.network.name);
                bundle2.putString("mediation", manager.getMediationName());
                bundle2.putString("ad_unit_id", adUnitId);
                bundle2.putString("placement", adView2.placement);
                bundle2.putString("ad_request_id", adUnitRequestId);

                logEvent("adsdk_ad_request", bundle2, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }
}
