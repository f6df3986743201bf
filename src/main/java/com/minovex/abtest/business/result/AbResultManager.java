/*
 * Produces A/B parameter sets (AbFinalData) through three entry points: resolving a set at
 * startup, fetching remote config, and reacting to user tag changes. init must run first, because
 * it builds the shared AbCenterHelper and the four processors that every entry point uses; without
 * it those fields stay null. Each entry point reads the user tags, queues the calculation with
 * AbThreadUtil.runOnSingleThread, then posts the result to the UI thread for the listener. At
 * startup one of three strategies is chosen in priority order, and the local result processor
 * recalculates when that strategy yields null or throws.
 */
package com.minovex.abtest.business.result;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.remote.AbConfigLoader;
import com.minovex.abtest.business.result.processor.LocalConfigMergeProcessor;
import com.minovex.abtest.business.result.processor.LocalResultProcessor;
import com.minovex.abtest.business.result.processor.RemoteConfigMergeProcessor;
import com.minovex.abtest.business.result.processor.UserTagAreaChangeProcessor;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

/**
 * Singleton reached through get(); the private constructor leaves Holder as the only place an
 * instance is created.
 */
public class AbResultManager {

    /**
     * Kept so that requestRemoteConfig can build a fresh AbConfigLoader for each request.
     */
    private AbInitParams mAbInitParams;
    /**
     * Shared by all four processors and by markKeepHittingDyeing; it is built once per init call.
     */
    private AbCenterHelper mAbCenterHelper;
    private LocalConfigMergeProcessor mLocalConfigMergeProcessor;
    private RemoteConfigMergeProcessor mRemoteConfigMergeProcessor;
    private UserTagAreaChangeProcessor mUserTagAreaChangeProcessor;
    private LocalResultProcessor mLocalResultProcessor;

    /**
     * Receives each computed parameter set; all three entry points post this call through
     * AbThreadUtil.runOnUiThread.
     */
    public interface AbParamsResultListener {
        void onResult(AbFinalData abFinalData);
    }

    /**
     * Holder is loaded on the first call, which creates the instance; repeated calls return that
     * same object.
     */
    public static AbResultManager get() {
        return Holder.singleton;
    }

    private AbResultManager() {
    }

    /**
     * Calling init again replaces the helper and all four processors with new ones built from the
     * new params.
     */
    public void init(AbInitParams initParams) {
        mAbInitParams = initParams;
        mAbCenterHelper = new AbCenterHelper(initParams.getContext(), AbCenterHelper.From.ABTEST_SDK)
                .setDyeing(initParams.isDyeing())
                .setShowLog(initParams.isShowLog());
        mLocalConfigMergeProcessor = new LocalConfigMergeProcessor(initParams, mAbCenterHelper);
        mRemoteConfigMergeProcessor = new RemoteConfigMergeProcessor(initParams, mAbCenterHelper);
        mUserTagAreaChangeProcessor = new UserTagAreaChangeProcessor(initParams, mAbCenterHelper);
        mLocalResultProcessor = new LocalResultProcessor(initParams, mAbCenterHelper);
    }

    /**
     * Delegates straight to the helper, so it throws NullPointerException if init has not run.
     */
    public void markKeepHittingDyeing(String configName, String testcaseName) {
        mAbCenterHelper.markKeepHittingDyeing(configName, testcaseName);
    }

    /**
     * 获取ab参数集<br>
     * 注：这个回调主线程
     */
    public void getAbParamsResult(AbParamsResultListener listener) {
        // A null listener makes the call a no-op: no tags are read and nothing is queued.
        if (listener == null) {
            return;
        }
        // Tags are snapshotted on the calling thread before the work is queued, so later tag
        // changes don't affect this calculation.
        AbUserTagData userTagData = AbUserTagManager.get().generaAbUserTagData();
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("初始化时用户标签: " + userTagData);
        }
        // Only the first matching branch runs: a pending config merge wins, then a tag-area
        // change, and otherwise the saved result is read.
        AbThreadUtil.runOnSingleThread(() -> {
            AbFinalData abResult = null;
            try {
                if (mLocalConfigMergeProcessor.needMergeConfig()) {
                    abResult = mLocalConfigMergeProcessor.calculateAbResult(userTagData);
                    // The merge is marked only after calculateAbResult returns; if that call
                    // throws, the merge stays pending and the fallback below computes the result.
                    mLocalConfigMergeProcessor.markConfigMerge();
                    AbTestLog.log("应用版本升级更新参数集");
                } else if (mUserTagAreaChangeProcessor.isConfigUserTagAreaChange(userTagData)) {
                    abResult = mUserTagAreaChangeProcessor.calculateAbResult(userTagData);
                    AbTestLog.log("初始化用户标签发生变化，更新参数集");
                } else {
                    abResult = mLocalResultProcessor.getLocalAbResult();
                    AbTestLog.log("初始化直接读取之前保存的参数集");
                }
            } catch (Throwable ignore) {
            }

            // Fallback, for example when getLocalAbResult returns null: the set is recalculated
            // from the snapshot tags.
            if (abResult == null) {
                abResult = mLocalResultProcessor.calculateAbResult(userTagData);
                AbTestLog.log("初始化参数集获取失败，读取默认配置来计算参数集");
            }

            if (AbTestLog.isShowLog()) {
                AbTestLog.log("初始化参数集结果：" + abResult.toJson());
            }
            // This effectively final copy is needed because the lambda cannot capture the
            // reassigned abResult.
            AbFinalData finalResult = abResult;
            AbThreadUtil.runOnUiThread(() -> deliverGetAbParamsResult(listener, finalResult));
        });
    }

    /**
     * 请求线上配置<br>
     * 注：这个回调主线程
     */
    public void requestRemoteConfig(AbParamsResultListener listener) {
        if (listener == null) {
            return;
        }
        AbConfigLoader abConfigLoader = new AbConfigLoader(mAbInitParams);
        // The version code of the locally stored config is sent to the loader together with the
        // current tags.
        long lastSessionConfigVersion = mRemoteConfigMergeProcessor.getLocalConfigVersionCode();
        AbUserTagData userTagData = AbUserTagManager.get().generaAbUserTagData();
        abConfigLoader.request(lastSessionConfigVersion, userTagData,
                (configString, config) -> {
                    // user tags are read again once the remote config has arrived
                    AbUserTagData latestUserTagData = AbUserTagManager.get().generaAbUserTagData();
                    // The calculation is queued with runOnSingleThread, like the work of the other
                    // two entry points.
                    AbThreadUtil.runOnSingleThread(() -> runRequestRemoteConfig(
                            configString, config, latestUserTagData, listener));
                });
    }

    private void runRequestRemoteConfig(String configString, AbFullConfig config,
                                        AbUserTagData userTagData,
                                        AbParamsResultListener listener) {
        try {
            AbFinalData abResult = mRemoteConfigMergeProcessor
                    .calculateAbResult(configString, config, userTagData);
            // A null result delivers nothing, so the listener is not called for this request.
            if (abResult == null) {
                return;
            }
            AbThreadUtil.runOnUiThread(() -> deliverRequestRemoteConfigResult(listener, abResult));
        } catch (Throwable ignore) {
        }
    }

    /**
     * 监听用户标签信息更改，如果改变了用户标签域，SDK会识别哪些配置受了影响。受影响则计算参数集<br>
     * 注：这个回调主线程
     */
    public void observeAbUserTagChange(AbParamsResultListener listener) {
        if (listener == null) {
            return;
        }
        // Each tag change reported by AbUserTagManager queues a recheck, so the listener may fire
        // many times.
        AbUserTagManager.get().observeAbUserTagChange(userTagData ->
                AbThreadUtil.runOnSingleThread(() -> runObserveUserTagChange(userTagData, listener)));
    }

    /**
     * The three deliver methods are identical, and each one is reached only from a runOnUiThread
     * task.
     */
    private static void deliverGetAbParamsResult(AbParamsResultListener listener,
                                                 AbFinalData abFinalData) {
        listener.onResult(abFinalData);
    }

    private static void deliverRequestRemoteConfigResult(AbParamsResultListener listener,
                                                         AbFinalData abFinalData) {
        listener.onResult(abFinalData);
    }

    private static void deliverObserveUserTagChangeResult(AbParamsResultListener listener,
                                                          AbFinalData abFinalData) {
        listener.onResult(abFinalData);
    }

    private void runObserveUserTagChange(AbUserTagData userTagData,
                                         AbParamsResultListener listener) {
        try {
            // Tag changes that don't alter any configuration's user tag area are ignored, and no
            // callback fires.
            if (!mUserTagAreaChangeProcessor.isConfigUserTagAreaChange(userTagData)) {
                return;
            }

            if (AbTestLog.isShowLog()) {
                AbTestLog.log("标签发生变化触发参数更新时用户标签: " + userTagData);
            }
            AbFinalData abResult = mUserTagAreaChangeProcessor.calculateAbResult(userTagData);
            // A null calculation result ends the recheck silently.
            if (abResult == null) {
                return;
            }
            if (AbTestLog.isShowLog()) {
                AbTestLog.log(
                        "session内标签发生变化，更新参数集结果：" + AbCenterUtil.getGson().toJson(abResult));
            }
            AbThreadUtil.runOnUiThread(
                    () -> deliverObserveUserTagChangeResult(listener, abResult));
        } catch (Throwable ignore) {
        }
    }

    /**
     * Initialization-on-demand holder: the JVM creates singleton when Holder is first initialized,
     * and class initialization makes this thread-safe.
     */
    public static class Holder {
        private static final AbResultManager singleton = new AbResultManager();

        private Holder() {
        }
    }
}
