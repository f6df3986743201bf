package admixer;

import com.minovex.adsdk.core.config.model.AdConfigResult;

import adconfig.ConfigLoader;
import logging.LogUtils;

/**
 * Takes the config service's answer after the ad stack's start: a newer config has been written to
 * the config file and is used from the next start; no newer config (or a failed request) leaves the
 * one in use.
 */
public final class AdsdkInitCallback implements ConfigLoader.Callback {
    @Override
    public void onSuccess(AdConfigResult result) {
        LogUtils.logInfoIfEnabled("ADSDK_AdConfigManager", "remote adConfig saved, strategies: " + result.getAllStrategy());
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtils.logInfoIfEnabled("ADSDK_AdConfigManager", "remote adConfig not updated: " + t);
    }
}
