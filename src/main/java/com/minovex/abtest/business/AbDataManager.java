/*
 * Holds the current experiment result and keeps analytics tags in step with it. init stores the
 * params, sets group and country user properties, and asks AbResultManager for the active
 * parameters. That first result triggers onInit, then a remote config request and a user-tag
 * observer, whose results each replace the data and fire onUpdate. Every result goes through
 * updateResult, which rebuilds AbTestData from the result plus the dyeing tag stored in shared
 * preferences, writes the tag back if it changed and refreshes event properties. dyeingAbTest
 * marks one experiment as hit and stores the new tag.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;

import java.util.Map;

public class AbDataManager {
    private Context mContext;
    private AbInitParams mInitParams;
    /**
     * Null until the first result is handled; most getters copy it into a local so the null check
     * and the use see the same object.
     */
    private AbTestData mAbTestData;

    private AbDataManager() {

    }

    public static AbDataManager get() {
        return Holder.instance;
    }

    /**
     * Used only for the initial result. The init event reads the tags that updateResult has just
     * computed, so the update must come first.
     */
    private void dealResult(AbFinalData resultData) {
        updateResult(resultData);
        // 发送初始化事件
        AbEventManager.sendInitEvent(mInitParams, mAbTestData.getDyeingTag(), mAbTestData.getAllTag(), resultData.getVersionCode());
    }

    /**
     * onInit is called before the remote request and the user-tag observer are started, so neither
     * can fire onUpdate ahead of it.
     */
    private void handleInitResult(@NonNull AbInitParams initParams, @NonNull AbFinalData resultData) {
        dealResult(resultData);
        // 回调AbResultCallback的onInit函数
        initParams.getAbResultCallback().onInit();
        // 从服务器获取参数，当数据更新的时候回调onUpdate
        requestRemoteData();
        // 监听ABTEST用户标签变化，当标签变化的时候回调onUpdate
        observeUserTag();
    }

    private void handleRemoteConfigUpdate(@Nullable AbFinalData resultData) {
        updateResult(resultData);
        // 通知数据有更新
        mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.REMOTE_CONFIG);
    }

    private void handleUserTagChange(@Nullable AbFinalData resultData) {
        updateResult(resultData);
        mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.USER_TAG);
    }

    private void requestRemoteData() {
        // In force-local mode no remote request is made, so REMOTE_CONFIG updates never arrive,
        // though user tag observation still starts.
        if (AbDebugUtil.isIsForceLocal()) {
            AbTestLog.log("forceLocal, 不拉取服务器配置");
            return;
        }
        RelyTaskManager.get().dealTask("task_key_sdk_request_remote_data", this::startRemoteConfigRequest);
    }

    private void setAllTag(String tag) {
        setEventProperty("abTestAllTag", tag);
    }

    private void setDyeingTag(String tag) {
        setEventProperty("abTestTag", tag);
    }

    private void setEventProperty(String key, String tag) {
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("setEventProperty: " + key + " = " + tag);
        }
        AbCenterAnalyzeUtil.setEventProperty(key, tag);
    }

    private void setUserProperty(String key, String value) {
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("setUserProperty: " + key + " = " + value);
        }
        AbCenterAnalyzeUtil.setUserProperty(key, value);
    }

    private void updateResult(@Nullable AbFinalData finalData) {
        // 更新ABTEST最新结果
        String lastDyeingTag = AbCenterSharedUtil.getStringValue(mContext, "abtest-dyeing_tag");
        // The previously stored dyeing tag is decoded and passed into the new data, so earlier
        // dyeing carries over into each refreshed result.
        mAbTestData = AbTestData.create(finalData, AbTestData.deserializationDyeingTag(lastDyeingTag));
        String dyeingTag = AbTestData.serializationDyeingTag(mAbTestData);
        // 缓存实验最新结果
        if (!TextUtils.equals(lastDyeingTag, dyeingTag)) {
            AbCenterSharedUtil.setStringValue(mContext, "abtest-dyeing_tag", dyeingTag);
        }
        // 更新事件属性
        setDyeingTag(mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getAllTag());
        setAllTag(mAbTestData.getAllTag());
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("当前进行中的实验: " + AbCenterUtil.getGson().toJson(getAllPublishExperiments()));
            AbTestLog.log("当前abTestAllTag: " + mAbTestData.getAllTag());
            String abTestTag = mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getAllTag();
            AbTestLog.log("当前abTestTag: " + abTestTag);
        }
    }

    public void dyeingAbTest(String key) {
        // Each precondition ends the call silently apart from a log: data loaded, dyeing enabled,
        // non-empty key, and a tag recorded for the key by an earlier getter.
        if (mAbTestData == null) {
            return;
        }
        if (!mInitParams.isDyeing()) {
            AbTestLog.log("dyeing fail, dyeing of initParams is false");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            AbTestLog.log("dyeing fail, key is empty");
            return;
        }
        String lastTag = AbTagManager.get().getCacheDyeingTag(key);
        if (TextUtils.isEmpty(lastTag)) {
            AbTestLog.log("dyeing fail, key: " + key + " not getData before dyeing");
            return;
        }
        // Only when dyeing reports true are the old tag removed, the caches updated, the event
        // sent and the result stored; false leaves everything unchanged.
        if (mAbTestData.dyeing(key, lastTag)) {
            // 移除该实验上一次的染色tag
            String lastDyeingTag = AbTagManager.get().getLastDyeingTag(key);
            mAbTestData.removeLastDyeingTag(lastDyeingTag);
            // 更新缓存 & 命中实验
            AbTagManager.get().cacheLastDyeingTag(key, lastTag);
            AbResultManager.get().markKeepHittingDyeing(key, lastTag);
            String dyeingTag = mAbTestData.getDyeingTag();
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("dyeing success, key: " + key + " , tag: " + lastTag);
                AbTestLog.log("染色后当前abTestTag: " + dyeingTag);
            }
            // 染色后更新最新染色情况
            setDyeingTag(dyeingTag);
            AbEventManager.sendDyeingEvent(lastTag, key);
            // 缓存最新染色结果
            AbCenterSharedUtil.setStringValue(mContext, "abtest-dyeing_tag", AbTestData.serializationDyeingTag(mAbTestData));
        }
    }

    @Nullable
    public Map<String, Object> getAllExperiments() {
        AbTestData abTestData = mAbTestData;
        if (abTestData == null) {
            return null;
        }
        return abTestData.getData();
    }

    @Nullable
    public Map<String, Object> getAllPublishExperiments() {
        AbTestData abTestData = mAbTestData;
        if (abTestData == null) {
            return null;
        }
        return abTestData.getPublishData();
    }

    @NonNull
    public String getAllTag() {
        AbTestData abTestData = mAbTestData;
        if (abTestData == null) {
            return "";
        }
        return abTestData.getAllTag();
    }

    @NonNull
    public String getDyeingTag() {
        if (mAbTestData == null) {
            return "";
        }
        // Mirrors the abTestTag choice made in updateResult, so callers see the same value that
        // was sent as the event property.
        return mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getAllTag();
    }

    @NonNull
    public String getTagFromParamsKey(@NonNull String key) {
        AbTestData abTestData = mAbTestData;
        if (abTestData == null) {
            return "";
        }
        return abTestData.getTagFromParamsKey(key);
    }

    public void init(AbInitParams initParams) {
        mInitParams = initParams;
        mContext = initParams.getContext();
        // 更新国家和groupId
        setUserProperty("abTestGroupId", AbCenterUtil.getGroupId(mContext));
        setUserProperty("abTestCountry", AbCenterUtil.getCountry(mContext));
        // 读取生效中的参数，处理后通过AbResultCallback通知回调
        AbResultManager.get().getAbParamsResult(resultData -> handleInitResult(initParams, resultData));
    }

    private void startRemoteConfigRequest() {
        AbResultManager.get().requestRemoteConfig(this::handleRemoteConfigUpdate);
    }

    public void observeUserTag() {
        AbResultManager.get().observeAbUserTagChange(this::handleUserTagChange);
    }

    public static final class Holder {
        private static final AbDataManager instance = new AbDataManager();

        private Holder() {
        }
    }
}
