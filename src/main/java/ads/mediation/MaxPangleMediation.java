/*
 * Mediation setup over APPLOVINMAX and PANGLE. It shares the hashed-key path scheme of the
 * single-network setup but uses its own "_inhouse_" file name, and it counts available adapters to
 * decide readiness.
 */
package ads.mediation;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import model.AdNetwork;
import adsdk.adapter.AdapterRepository;

public final class MaxPangleMediation extends MediationBase {
    @Override
    public final String getConfigFilePath(Application application) {
        // Used when the "applovin.sdk.key" meta-data is missing or empty, or when reading it
        // throws.
        String maxKey = "v6";
        try {
            String sdkKey = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("applovin.sdk.key", "");
            if (!TextUtils.isEmpty(sdkKey)) {
                maxKey = String.valueOf(sdkKey.hashCode());
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.log("ADSDK.BaseMediation", "hash maxKey: " + maxKey);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Differs from the single-network setup only in the file name, so the two never share a
        // config file.
        String path = application.getFilesDir() + "/adconfig_5000/minovex_ad_config_max_inhouse_" + maxKey + ".json";
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.log("ADSDK.BaseMediation", "getAdConfigFilePath: " + path);
        }
        return path;
    }

    @Override
    public final boolean isReady() {
        if (getNetworks().isEmpty()) {
            return false;
        }
        Iterator it = getNetworks().iterator();
        int i = 0;
        // Ready once at least two of the networks have an adapter available
        while (it.hasNext()) {
            AdapterRepository.InstanceHolder.INSTANCE.getClass();
            Object adapter = AdapterRepository.createAdapter((AdNetwork) it.next());
            if (adapter != null) {
                i++;
            }
        }
        // With the two populated networks, both adapters must exist: one null adapter leaves i at
        // 1 and returns false.
        return i >= 2;
    }

    @Override
    public final void populateNetworks(ArrayList networks) {
        networks.add(AdNetwork.APPLOVINMAX);
        // The order is APPLOVINMAX then PANGLE; isReady only counts, so the order does not affect
        // it.
        networks.add(AdNetwork.PANGLE);
    }
}
