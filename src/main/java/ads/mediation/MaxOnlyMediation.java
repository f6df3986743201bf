/*
 * Mediation setup with a single network, APPLOVINMAX. The config path is keyed by a hash of the
 * SDK key read from manifest meta-data. isReady demands an adapter for every listed network.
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

public final class MaxOnlyMediation extends MediationBase {
    @Override
    public final String getConfigFilePath(Application application) {
        // Fallback key, kept whenever the meta-data key is empty or the lookup throws, for
        // instance when metaData is null.
        String maxKey = "v6";
        try {
            String sdkKey = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("applovin.sdk.key", "");
            if (!TextUtils.isEmpty(sdkKey)) {
                // String.hashCode can be negative, so the key may read like "-1234567"; the same
                // SDK key always yields the same file name.
                maxKey = String.valueOf(sdkKey.hashCode());
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.log("ADSDK.BaseMediation", "hash maxKey: " + maxKey);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        String path = application.getFilesDir() + "/adconfig_5000/minovex_ad_config_max_" + maxKey + ".json";
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.log("ADSDK.BaseMediation", "getAdConfigFilePath: " + path);
        }
        return path;
    }

    @Override
    public final boolean isReady() {
        // An empty list counts as not ready rather than vacuously ready.
        if (getNetworks().isEmpty()) {
            return false;
        }
        Iterator it = getNetworks().iterator();
        // Ready only when every network has an adapter available
        while (it.hasNext()) {
            AdapterRepository.InstanceHolder.INSTANCE.getClass();
            // A single null adapter is enough to return false.
            Object adapter = AdapterRepository.createAdapter((AdNetwork) it.next());
            if (adapter == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void populateNetworks(ArrayList networks) {
        networks.add(AdNetwork.APPLOVINMAX);
    }
}
