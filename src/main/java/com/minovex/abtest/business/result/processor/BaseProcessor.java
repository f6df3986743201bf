/*
 * Shared storage for the AB result processors. The computed result and the config JSON live in
 * disk caches through IOUtil, while the config version code and the last user-tag area map live in
 * shared preferences through AbCenterSharedUtil. Both calculateAbResult overloads return null
 * here, so each subclass overrides one and builds on the save and load helpers. saveAbTestParams
 * writes the result first and updates the tag area map only when that write succeeds. Every read
 * and write uses the Context taken from AbInitParams.
 */
package com.minovex.abtest.business.result.processor;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.IOUtil;

import java.util.Map;

public class BaseProcessor {
    private final AbInitParams mAbInitParams;
    private final AbCenterHelper mAbCenterHelper;

    public BaseProcessor(AbInitParams mAbInitParams, AbCenterHelper helper) {
        this.mAbInitParams = mAbInitParams;
        this.mAbCenterHelper = helper;
    }

    /**
     * Returns null by default; the processors that work only from local data override this
     * overload.
     */
    public AbFinalData calculateAbResult(AbUserTagData userTagData) {
        return null;
    }

    /**
     * Returns null by default; overridden by the processor that receives both the raw server
     * config string and its parsed form.
     */
    public AbFinalData calculateAbResult(String remoteConfigStr, AbFullConfig config, AbUserTagData userTagData) {
        return null;
    }

    public boolean saveAbTestParams(AbFinalData abResult, AbFullConfig config, AbUserTagData userTagData) {
        boolean isSuccess = saveLocalParamSet(abResult);

        if (isSuccess) {
            // Derives the tag area map for this config and these user tags through AbUserTagData;
            // UserTagAreaChangeProcessor later compares against it.
            Map<String, String> currentUserTagAreaData = AbUserTagData.getConfigUserTagAreaData(config, userTagData);
            saveConfigUserTagAreaData(currentUserTagAreaData);
        }
        return isSuccess;
    }

    private void saveConfigUserTagAreaData(Map<String, String> dataMap) {
        // Stored as JSON from the shared Gson instance, so getLastConfigUserTagAreaData can read
        // it back through AbUserTagData.getMapFromJson.
        String str = AbCenterUtil.getGson().toJson(dataMap);
        AbCenterSharedUtil.setStringValue(getContext(), "abtest-user-tag", str);
    }

    private boolean saveLocalParamSet(AbFinalData ret) {
        return IOUtil.saveAbTestDataToDisk(getContext(), "abtestV4DiskCache", ret.toJson());
    }

    public AbCenterHelper getAbCenterHelper() {
        return mAbCenterHelper;
    }

    public String getAssetsConfigJson() {
        return IOUtil.loadAbTestFromAssets(getContext(), mAbInitParams.getDefaultConfigFileName());
    }

    public Context getContext() {
        return mAbInitParams.getContext();
    }

    public Map<String, String> getLastConfigUserTagAreaData() {
        String userTagJson = AbCenterSharedUtil.getStringValue(getContext(), "abtest-user-tag");

        return AbUserTagData.getMapFromJson(userTagJson);
    }

    /**
     * Callers in this package treat a null result as "no previous result".
     */
    public AbFinalData getLocalAbResult() {
        return AbFinalData.getFromJson(IOUtil.loadAbTestDataFromDisk(getContext(), "abtestV4DiskCache"));
    }

    public String getLocalConfigJson() {
        return IOUtil.loadAbTestDataFromDisk(getContext(), "abtestV4DiskCacheConfig");
    }

    public long getLocalConfigVersionCode() {
        // Returns 0 when nothing is stored yet, so any remote config with a positive version code
        // counts as newer.
        return AbCenterSharedUtil.getLongValue(getContext(), "abtest-v4_15-config-vcode", 0L);
    }

    /**
     * Save the config json to the local disk cache
     */
    public boolean saveLocalConfig(String remoteConfigJson) {
        return IOUtil.saveAbTestDataToDisk(getContext(), "abtestV4DiskCacheConfig", remoteConfigJson);
    }

    public void saveLocalConfigVersionCode(long currentVersionCode) {
        AbCenterSharedUtil.setLongValue(getContext(), "abtest-v4_15-config-vcode", currentVersionCode);
    }
}
