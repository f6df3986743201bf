/*
 * Computes a fresh result from the bundled assets config alone, without reading any earlier result
 * or cached config, and saves it.
 */
package com.minovex.abtest.business.result.processor;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;

public class LocalResultProcessor extends BaseProcessor {
    public LocalResultProcessor(AbInitParams mAbInitParams, AbCenterHelper mAbCenterHelper) {
        super(mAbInitParams, mAbCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData userTagData) {
        AbFullConfig assetsConfig = AbFullConfig.getFromJson(getAssetsConfigJson());

        AbFinalData ret = getAbCenterHelper().calculateAbResult(assetsConfig, userTagData);

        // The assets version code is recorded only if the result was saved; the assets JSON itself
        // is not written to the config cache.
        if (saveAbTestParams(ret, assetsConfig, userTagData)) {
            saveLocalConfigVersionCode(assetsConfig.getVersionCode());
        }
        return ret;
    }

}
