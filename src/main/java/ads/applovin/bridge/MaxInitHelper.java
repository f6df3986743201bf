/*
 * Prepares and starts the AppLovin MAX SDK from a parameter map. applyB2bAdUnitIds copies a list
 * of ad unit ids into the SDK settings as one comma-joined extra parameter, and initializeSdk
 * starts initialization with a MaxInitCallback. The settings and sdk fields are assigned outside
 * this class and must be set before either method runs.
 */
package ads.applovin.bridge;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.List;
import java.util.Map;

import logging.LogUtils;
import pi.InitCallback;

public final class MaxInitHelper {
    public final Application application;
    public final Map<String, Object> params;
    public AppLovinSdkSettings settings;
    public AppLovinSdk sdk;

    public MaxInitHelper(Map map, Application application2) {
        this.application = application2;
        this.params = map;
    }

    /**
     * A missing key, a null list or an empty list leaves the settings untouched; ["a","b","c"]
     * becomes "a,b,c". Elements are cast to String, so any other type throws ClassCastException.
     */
    public final void applyB2bAdUnitIds() {
        Map<String, Object> map = this.params;
        if (map.containsKey("disable_b2b_ad_unit_ids")) {
            List list = (List) map.get("disable_b2b_ad_unit_ids");
            if (list != null && !list.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append((String) list.get(i));
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
                this.settings.setExtraParameter("disable_b2b_ad_unit_ids", sb.toString());
                if (LogUtils.isLoggingEnabled()) {
                    StringBuilder sb2 = new StringBuilder("disable_b2b_ad_unit_ids:");
                    sb2.append(sb);
                    LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", sb2.toString());
                }
            }
        }
    }

    public final void initializeSdk(InitCallback sdkInitCallback) {
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", "init Max");
            StringBuilder sb = new StringBuilder("init Max AppLovinSdkSetting: ");
            sb.append(this.sdk.getSettings().toString());
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", sb.toString());
            StringBuilder sb2 = new StringBuilder("init Max UserIdentifier: ");
            sb2.append(this.sdk.getUserIdentifier());
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", sb2.toString());
        }
        // Taken before initialization starts so MaxInitCallback can log the total elapsed time.
        long currentTimeMillis = System.currentTimeMillis();
        // The mediation provider is set before initializeSdk so it is in place when initialization
        // begins.
        this.sdk.setMediationProvider("max");
        this.sdk.initializeSdk(new MaxInitCallback(this, currentTimeMillis, sdkInitCallback));
    }
}
