/*
 * Recalculates the result from the cached config when the user's tag area data differs from the
 * map stored with the last saved result. Both the cached config and a previous result are
 * required; if either is missing it returns null and saves nothing.
 */
package com.minovex.abtest.business.result.processor;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;

public class UserTagAreaChangeProcessor extends BaseProcessor {
    public UserTagAreaChangeProcessor(AbInitParams mAbInitParams, AbCenterHelper mAbCenterHelper) {
        super(mAbInitParams, mAbCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData userTagData) {
        String localConfigJson = getLocalConfigJson();
        AbFullConfig localConfig = AbFullConfig.getFromJson(localConfigJson);
        if (localConfig == null) {
            return null;
        }

        AbFinalData currentParams = getLocalAbResult();

        if (currentParams == null) {
            return null;
        }

        // The new result and the current tag area map are saved together, so the next change check
        // compares against these tags.
        AbFinalData mergeFinalParams = getAbCenterHelper().calculateAbResult(currentParams, localConfig, userTagData);
        saveAbTestParams(mergeFinalParams, localConfig, userTagData);

        return mergeFinalParams;
    }

    public boolean isConfigUserTagAreaChange(AbUserTagData userTagData) {
        // Compares against the map last written by saveAbTestParams, which is refreshed after
        // every successful result save.
        return AbUserTagData.isConfigUserTagAreaChange(userTagData, getLastConfigUserTagAreaData());
    }
}
