/*
 * Runs ad loading for one named placement: load() collects the units whose adapter is enabled and
 * passes each to innerLoad(), which assigns a request id, records a start time and calls the
 * subclass's loadAd(). Adapter callbacks come back into the event methods, which report to
 * AdStats, notify the PushHelper listener and move loaded events to the main thread. Load failures
 * are reported with their duration by onAdUnitError(), while show errors only notify the listener
 * through onAdFailedInternal(). retryLoad() offers an immediate or exponentially delayed reload,
 * and readiness checks return the first ready unit in configured order.
 */
package ads.strategy;

import adsdk.adapter.AdapterRepository;
import adsdk.data.AdSessionState;
import adsdk.data.AdStats;
import adsdk.data.AdView2;
import adsdk.data.DataRepository;
import adsdk.data.PlacementConfig;
import app.paint.PushHelper;
import debug.DebugConfig;
import app.validation.AppUtils;
import logging.LogUtils;
import com.minovex.adsdk.common.AdLifecycleState;
import com.minovex.adsdk.common.Adapter;
import qi.AdError2;
import app.ads.AdEvents;
import ads.AdLoader;
import model.AdType;
import util.MainThread;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 基础广告策略
 */
public abstract class MaxStrategy implements AdLoader,
        Adapter.AdRequestCallback, Adapter.AdEventListener, AdLifecycleState.ActivityLifecycleListener {

    private static final String TAG = "ADSDK.MaxStrategy";
    /**
     * Placement fetched by name at construction; load() and findReadyUnit() iterate its adUnits
     * directly, and that order is the priority for readiness.
     */
    public final PlacementConfig config;

    /**
     * Bound to the main looper, so delayed reloads posted by retryLoad() run innerLoad() on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Per ad unit id, the wall-clock time of the latest loadAd() call; written only on the
     * foreground path of innerLoad() and read by getLoadDuration().
     */
    public final HashMap<String, Long> loadTimes = new HashMap<>();
    /**
     * Scheduled-retry count per ad unit id, raised by each delayed retryLoad() and reset to 0 when
     * the unit fills.
     */
    public final HashMap<String, Integer> retryCounts = new HashMap<>();
    /**
     * May be null until setListener() is called; each notification checks for null first.
     */
    public PushHelper listener;

    /**
     * 首个广告加载成功并通知监听器后设为true，新一轮加载前重置为false
     */
    public boolean isLoading = false;

    /**
     * Registers for lifecycle callbacks at construction, before any listener has been set.
     */
    public MaxStrategy(String placementName) {
        this.config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementName);
        AdLifecycleState.Holder.instance.addCallback(this);
    }

    @Override
    public final void onAdUnitLoaded(String placementId, String requestId) {
        AdStats.reportAdRequest(placementId, requestId);
    }

    @Override
    public final void onAdLoadedEvent(String adUnitId, String requestId, Bundle data) {
        AdStats.reportMediationCallback(adUnitId, requestId, data);
        AdEvents adEvents = AdEvents.InstanceHolder.INSTANCE;
        // Checking the current looper lets a call already on the main thread dispatch inline,
        // while calls from other threads are posted to MainThread.handler instead.
        Runnable dispatchTask = () -> adEvents.dispatchAdLoaded(adUnitId, data);
        // 在主线程分发事件
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchTask.run();
        } else {
            MainThread.handler.post(dispatchTask);
        }
    }

    @Override
    public void onAdUnitError(String adUnitId, String requestId, AdError2 error) {
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);
        if (error != null) {
            AdStats.reportAdFillError(adUnitId, requestId, error, adUnit.adType == AdType.BANNER ? 0 : getLoadDuration(adUnitId));
        }
        if (listener != null) {
            String network = getNetworkName(adUnit);
            listener.rejectEvent(network);
        }
    }

    @Override
    public final void onAdRewardedEvent(Bundle data, String adUnitId, String requestId) {
        AdStats.reportShowCallback(adUnitId, requestId, data);
    }

    @Override
    public void onAdClickedEvent(String adUnitId, String requestId, Bundle data) {
        AdStats.reportRewardedCallback(adUnitId, requestId, data);
    }

    /**
     * Not final, so subclasses may replace the impression handling while the shown, closed and
     * loaded handlers stay fixed.
     */
    @Override
    public void onAdImpressionEvent(String adUnitId, String requestId, Bundle data) {
        AdStats.reportAdClose(adUnitId, requestId, data);
        if (listener != null) {
            String network = getNetworkName(DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId));
            listener.rejectInterstitial(network);
        }
    }

    @Override
    public final void onAdShownEvent(String adUnitId, String requestId, Bundle data) {
        AdStats.reportAdClick(adUnitId, requestId, data);
        if (listener != null) {
            String network = getNetworkName(DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId));
            listener.rejectBanner(network);
        }
    }

    @Override
    public final void onAdErrorEvent(String adUnitId, String requestId, AdError2 error, Bundle data) {
        if (data != null) {
            AdStats.reportShowError(adUnitId, requestId, data);
        }
        // Show errors end here: unlike the load path, the default onAdFailedInternal() only
        // notifies the listener and schedules no reload.
        onAdFailedInternal(adUnitId, error);
    }


    /**
     * Overridable hook for show errors; the default passes the unit's network name, or "unknown",
     * to rejectInterstitial.
     */
    public void onAdFailedInternal(String adUnitId, AdError2 error) {
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);

        if (listener != null) {
            String network = getNetworkName(adUnit);
            listener.rejectInterstitial(network);
        }

    }

    @Override
    public final void onAdClosedEvent(String adUnitId, String requestId) {
        AdStats.reportAdShow(adUnitId, requestId);
        // Stores the close time under startTimes in the shared session state, keyed by ad unit id.
        AdSessionState.Holder.INSTANCE.startTimes.put(adUnitId, System.currentTimeMillis());
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);

        if (listener != null) {
            String network = getNetworkName(adUnit);
            listener.rejectNative(network);
        }
    }

    public abstract void loadAd(Adapter adapter, AdView2 adUnit);

    @Override
    public AdView2 show() {
        return null;
    }

    @Override
    public AdView2 createView(ViewGroup parent) {
        return null;
    }

    /**
     * 请求广告，加载所有可以发起请求的广告单元
     */
    @Override
    public void load() {
        // 只加载当前可以发起请求的广告单元
        List<AdView2> adUnitList = new ArrayList<>();
        // Filtering first means units whose adapter is not enabled for them are skipped; when none
        // remain the method returns without touching isLoading.
        for (AdView2 adUnit : config.adUnits) {
            if (AdapterRepository.InstanceHolder.INSTANCE.getAdapter(adUnit.network).isEnabled(adUnit.adUnitId)) {
                adUnitList.add(adUnit);
            }
        }

        if (adUnitList.isEmpty()) {
            if (DebugConfig.debug) {
                Log.d(TAG, "load :" + config.placementName + " , is loading or fill just wait");
            }
            return;
        }
        if (DebugConfig.debug) {
            Log.d(TAG, "load :" + config.placementName + " , adUnitList : " + adUnitList.size());
        }

        // Cleared before the round starts so the first fill of this round reaches the listener
        // once.
        isLoading = false;
        for (AdView2 adUnit : adUnitList) {
            innerLoad(adUnit, false);
        }
    }

    public final String getPlacementName() {
        // Null-safe placement name, used by checkReady() when no unit is ready.
        return config != null ? config.placementName : null;
    }

    public final String getNetworkName(AdView2 ad) {
        // Gives "unknown" for a null unit or a unit without a network, so listener calls get a
        // name in those cases.
        return ad == null || ad.network == null ? "unknown" : ad.network.name;
    }

    public final AdView2 findReadyUnit() {
        AdView2 readyAd = null;
        for (AdView2 adUnit : config.adUnits) {
            Adapter adapter = AdapterRepository.InstanceHolder.INSTANCE.getAdapter(adUnit.network);
            // The first ready unit wins: with units A, B and C where only B and C are ready, B is
            // returned and C is never asked.
            if (adapter.isAdUnitReady(adUnit.adUnitId)) {
                readyAd = adUnit;
                break;
            }
        }
        return readyAd;
    }


    /**
     * nextNetwork is true only on the immediate path of retryLoad(); load() and delayed retries
     * pass false and leave isLoading alone.
     */
    public final void innerLoad(AdView2 adUnit, boolean nextNetwork) {
        if (nextNetwork) {
            isLoading = false;
        }
        if (DebugConfig.debug)
            Log.d(TAG, "innerLoad  adUnitId " + adUnit.adUnitId + "  :  " + adUnit.network);

        AdSessionState adSessionState = AdSessionState.Holder.INSTANCE;
        if (adUnit != null) {
            // A new UUID is stored per load attempt, so callbacks and error reports for this
            // attempt read the same id back through getRequestId().
            adSessionState.requestIds.put(adUnit.adUnitId, UUID.randomUUID().toString());
        }


        AdapterRepository adapterRepository = AdapterRepository.InstanceHolder.INSTANCE;
        Adapter adapter = adapterRepository.getAdapter(adUnit.network);
        // The adapter is initialised before any request, even on the background path where no
        // request is sent.
        adapterRepository.initAdapter(adapter);

        // In the background no request is sent: the unit fails at once with error code 2010 and
        // its load time is not updated, so the reported duration measures from the previous
        // attempt, or is 0 if there was none.
        if (AdLifecycleState.Holder.instance.isInBackground) {
            String requestId = adSessionState.getRequestId(adUnit.adUnitId);
            onAdUnitError(adUnit.adUnitId, requestId, new AdError2(2010, "load_fail:app status in background"));
        } else {
            loadTimes.put(adUnit.adUnitId, System.currentTimeMillis());
            // Anything thrown by loadAd() becomes an onAdUnitError with code 2010 and the
            // throwable's message, so one throwing unit does not stop load() from requesting the
            // rest.
            try {
                //  开始加载广告
                long start = System.currentTimeMillis();
                loadAd(adapter, adUnit);
                if (DebugConfig.debug) {
                    Log.d(TAG, "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - start));
                }
            } catch (Throwable t) {
                t.printStackTrace();
                onAdUnitError(adUnit.adUnitId, adSessionState.getRequestId(adUnit.adUnitId), new AdError2(2010, AppUtils.concatTwo("load_fail:", t.getMessage())));
            }
        }
    }


    /**
     * 查找已就绪的广告单元并上报就绪状态
     *
     * @return 可展示的广告信息
     */
    @Override
    public final AdView2 isReady() {
        return checkReady(true);
    }

    /**
     * 查找第一个已就绪的广告单元，需要时上报就绪状态
     */
    public final AdView2 checkReady(boolean report) {
        AdView2 readyAd = findReadyUnit();
        boolean ready = readyAd != null;
        if (report) {
            // When nothing is ready, the placement name comes from getPlacementName() and the unit
            // id is null, so the not-ready result is still reported under this placement.
            AdStats.reportAdReady(ready ? readyAd.placement : getPlacementName(), ready ? readyAd.adUnitId : null, ready);
        }
        return readyAd;
    }

    /**
     * 查找已就绪的广告单元
     *
     * @return 可展示的广告信息
     */
    @Override
    public final AdView2 isValid() {
        //判断策略的广告是否可以展示，不上报
        return checkReady(false);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAdRewardedCompleted(String adUnitId, String requestId, Bundle data) {
        if (DebugConfig.debug) LogUtils.logInfoIfEnabled(TAG, "onSuccess : " + adUnitId);
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);

        // A fill ends the unit's failure streak, so the next scheduled retry starts again at a
        // 2-second delay.
        retryCounts.put(adUnitId, 0); // 重置重试计数

        // Banner fills report 0; other types report milliseconds since the unit's last loadAd(),
        // for example 1,350 when loadAd() ran at t=10,000 and the fill arrives at t=11,350.
        AdStats.reportAdFill(adUnitId, requestId, adUnit.adType == AdType.BANNER ? 0 : getLoadDuration(adUnitId), data);


        // Only the first fill after isLoading was cleared reaches rejectReward; later fills in the
        // same round skip it. isLoading is set only when a listener exists, so without one every
        // fill enters this branch but nothing is sent.
        if (!isLoading) {
            if (listener != null) {
                isLoading = true;
                String network = getNetworkName(adUnit);
                listener.rejectReward(network);
            }
        }

        // Runs before the price test so the test reads the unit as updated from this fill's
        // bundle.
        adUnit.applyBundle(data);

        if (adUnit.price > 0) {
            config.markFilled();
        }
        AdEvents adEvents = AdEvents.InstanceHolder.INSTANCE;
        Runnable dispatchTask = () -> adEvents.dispatchAdLoaded2(adUnitId);
        // 在主线程分发事件
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchTask.run();
        } else {
            MainThread.handler.post(dispatchTask);
        }

    }

    /**
     * The parameter is an ad unit id, the same key innerLoad() writes; an id that was never loaded
     * yields 0.
     */
    public final long getLoadDuration(String placementId) {
        if (loadTimes.containsKey(placementId)) {
            long startTime = loadTimes.get(placementId);
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    /**
     * 重新加载广告单元：立即加载，或按失败次数指数退避后延迟加载
     */
    public final void retryLoad(String adUnitId, boolean scheduleRetry) {
        // false reloads at once through innerLoad(unit, true), which clears isLoading; true waits
        // for the backoff delay and keeps isLoading as it is.
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);
        if (!scheduleRetry) {
            // 立即重新加载
            innerLoad(adUnit, true);
        } else {
            // Backoff trace: the first retry stores 1 and waits 2^1 = 2 s, the third waits 8 s,
            // and from the sixth on the exponent is capped at 6, so each later retry waits 64 s
            // (64,000 ms).
            int retry = retryCounts.get(adUnitId) == null ? 0 : retryCounts.get(adUnitId);
            int retryCount = retry + 1;
            retryCounts.put(adUnitId, retryCount);
            // 指数退避，最长 64 秒
            long retryDelay = (long) Math.pow(2, Math.min(6, retryCount));
            long delay = TimeUnit.SECONDS.toMillis(retryDelay);
            handler.postDelayed(() -> innerLoad(adUnit, false), delay);
        }
    }

    @Override
    public final void onForeground() {

    }

    @Override
    public final void onBackground() {

    }

    @Override
    public final void setListener(PushHelper listener) {
        // Replaces any earlier listener; only the latest one receives notifications.
        this.listener = listener;
    }


    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
