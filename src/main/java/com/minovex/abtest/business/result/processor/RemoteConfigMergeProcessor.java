/*
 * Handles a config fetched from the server. When the config passes the check and its version code
 * is above the stored one, it replaces the cached config. When it is also newer than the saved
 * result, the result is recalculated from it and saved. Returns null when the config is rejected,
 * when no saved result exists, or when the result is already at or above the remote version.
 */
package com.minovex.abtest.business.result.processor;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.util.ConfigCheckUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

public class RemoteConfigMergeProcessor extends BaseProcessor {

    public RemoteConfigMergeProcessor(AbInitParams mAbInitParams, AbCenterHelper mAbCenterHelper) {
        super(mAbInitParams, mAbCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(String remoteConfigStr, AbFullConfig remoteConfig, AbUserTagData userTagData) {
        // 服务器配置异常时直接返回null
        if (ConfigCheckUtil.checkConfig(remoteConfig)) {
            return null;
        }

        if (AbTestLog.isShowLog()) {
            AbTestLog.log("服务器配置versionCode：" + remoteConfig.getVersionCode());
        }

        // 更新本地配置
        if (remoteConfig.getVersionCode() > getLocalConfigVersionCode()) {
            if (saveLocalConfig(remoteConfigStr)) {
                saveLocalConfigVersionCode(remoteConfig.getVersionCode());
            }
        }

        AbFinalData currentParams = getLocalAbResult();

        // 检查参数
        if (currentParams != null && remoteConfig.getVersionCode() > currentParams.getVersionCode()) {
            AbFinalData mergeFinalParams;

            if (AbTestLog.isShowLog()) {
                AbTestLog.log("服务器接口触发参数更新时用户标签: " + userTagData);
            }

            // 参数合并
            mergeFinalParams = getAbCenterHelper().calculateAbResult(currentParams, remoteConfig, userTagData);

            if (AbTestLog.isShowLog()) {
                AbTestLog.log("服务器接口触发参数更新：" + mergeFinalParams.toJson());
            }

            // 触发参数更新保存
            saveAbTestParams(mergeFinalParams, remoteConfig, userTagData);
            return mergeFinalParams;
        }

        // 本地无结果或服务器配置版本未更新，返回null
        return null;
    }
}
