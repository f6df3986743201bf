/*
 * Rebuilds the AB result when the app's country, group id or version code changes, merging the
 * bundled assets config with the cached one. needMergeConfig compares a stored condition key
 * against the current one. markConfigMerge stores the current key, so later needMergeConfig calls
 * return false until one of the three values changes. calculateAbResult keeps whichever config is
 * newer, saves it if it came from assets, and merges the previous result into a new one that is
 * then saved.
 */
package com.minovex.abtest.business.result.processor;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.ConfigCheckUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

public class LocalConfigMergeProcessor extends BaseProcessor {
    public LocalConfigMergeProcessor(AbInitParams mAbInitParams, AbCenterHelper mAbCenterHelper) {
        super(mAbInitParams, mAbCenterHelper);
    }

    private String obtainCurrentConditionField() {
        Context context = getContext();
        // Example: country US, group 3, app version 120 gives "US_3_120"; a change in any part
        // changes the whole key.
        return AbCenterUtil.getCountry(context) + "_" + AbCenterUtil.getGroupId(context) + "_" + AbCenterUtil.getVersionCode(context);
    }

    public boolean needMergeConfig() {
        String storeConditionField = AbCenterSharedUtil.getStringValue(getContext(), "abtest-condition_field");
        // TextUtils.equals treats null and a non-null string as different, so with nothing stored
        // yet this returns true.
        return !TextUtils.equals(storeConditionField, obtainCurrentConditionField());
    }

    public void markConfigMerge() {
        AbCenterSharedUtil.setStringValue(getContext(), "abtest-condition_field", obtainCurrentConditionField());
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData userTagData) {
        AbFinalData mergeFinalParams;

        AbFinalData currentParams = getLocalAbResult();

        String assetsConfigJson = getAssetsConfigJson();
        String localConfigJson = getLocalConfigJson();

        AbFullConfig assetsFullConfig = AbFullConfig.getFromJson(assetsConfigJson);
        AbFullConfig localFullConfig = AbFullConfig.getFromJson(localConfigJson);

        AbFullConfig finalConfig;

        // 如果assets中是异常配置，直接过滤
        if (ConfigCheckUtil.checkConfig(assetsFullConfig)) {
            AbTestLog.log("版本升级时，预埋资源配置异常");
            return null;
        }

        // 合并结果配置
        if (localFullConfig == null || localFullConfig.getVersionCode() < assetsFullConfig.getVersionCode()) {
            AbTestLog.log("assets配置versionCode升级，更新本地配置");
            finalConfig = assetsFullConfig;
            // The version code is stored only when the config JSON was saved, so the two stay in
            // step.
            if (saveLocalConfig(assetsConfigJson)) {
                saveLocalConfigVersionCode(finalConfig.getVersionCode());
            }
        } else {
            finalConfig = localFullConfig;
        }

        // Passes the previous cached result, which may be null, together with the chosen config.
        mergeFinalParams = getAbCenterHelper().calculateAbResult(currentParams, finalConfig, userTagData);

        saveAbTestParams(mergeFinalParams, finalConfig, userTagData);

        return mergeFinalParams;
    }

}
