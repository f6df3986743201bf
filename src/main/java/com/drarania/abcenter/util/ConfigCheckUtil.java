package com.drarania.abcenter.util;

import android.text.TextUtils;

import com.drarania.abcenter.model.AbExperiment;
import com.drarania.abcenter.model.AbFullConfig;

/**
 * Rejects an A/B config that cannot be used.
 */
public class ConfigCheckUtil {

    /** True when the config is unusable: missing, without experiments, or with a keyless one. */
    public static boolean checkConfig(AbFullConfig config) {
        if (config == null || config.getExperimentList() == null || config.getExperimentList().isEmpty()) {
            return true;
        }
        for (AbExperiment experiment : config.getExperimentList()) {
            if (experiment == null || TextUtils.isEmpty(experiment.getKey())) {
                return true;
            }
        }
        return false;
    }
}
