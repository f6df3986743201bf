/*
 * Creates and initializes ad network adapters through one shared instance. createAdapter builds an
 * adapter for two supported networks, and initAdapter initializes each adapter at most once.
 * initAdapter uses the network's config from DataRepository, optionally passed through AdManager's
 * ConfigInterceptor. Adapters that throw or report failure are kept in failedAdapters, and init
 * failures are also sent as an analytics event.
 */
package adsdk.adapter;

import mediaplayer.CommonUtils;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import java.util.HashMap;
import java.util.HashSet;

import pi.InitCallback;
import model.AdNetwork;

import com.minovex.adsdk.common.AdLifecycleState;
import adsdk.data.AdStats;
import adsdk.data.DataRepository;

import qi.AdError2;

import logging.LogUtils;

import admanager.AdManager;
import adsdk.manager.ConfigInterceptor;

public final class AdapterRepository {

    public final HashSet<AdNetwork> pendingAdapters = new HashSet<>();

    /**
     * Holds every adapter whose initialization was attempted, including ones that later failed. A
     * repeat initAdapter call for any of them does nothing.
     */
    public final HashSet<Adapter> initializedAdapters = new HashSet<>();

    /**
     * Filled when initialize throws or reports onFailure. A later onSuccess removes the adapter
     * again.
     */
    public final HashSet<Adapter> failedAdapters = new HashSet<>();

    public final HashMap<AdNetwork, Adapter> adaptersByType = new HashMap<>();

    /**
     * Chooses by enum ordinal: 5 creates MaxAdapter directly, and 12 loads the Pangle adapter
     * class by name. Any other ordinal, or any reflective failure such as a missing class or a bad
     * cast, prints the trace and returns null, which initAdapter ignores through its null check.
     */
    public static Adapter createAdapter(AdNetwork adNetwork) {
        try {
            int ordinal = adNetwork.ordinal();
            if (ordinal == 5) {
                return MaxAdapter.class.newInstance();
            }
            if (ordinal == 12) {
                return (Adapter) Class.forName("com.minovex.adsdk.mediation.pangle.PangleAdapter").newInstance();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    /**
     * Initializes the adapter once; failures are recorded in {@link #failedAdapters}.
     */
    public final void initAdapter(Adapter adapter) {
        try {
            if (adapter != null && !initializedAdapters.contains(adapter)) {
                // Marked before initialize runs, so even a failed adapter is never retried unless
                // it is first removed from this set.
                initializedAdapters.add(adapter);
                // The logged duration covers only the time until initialize returns, not the
                // callbacks.
                long start = System.currentTimeMillis();
                String networkName = adapter.getAdNetwork().name;
                Log.d("ADSDK.AdapterRepository", "doInitAdapter : " + networkName);
                DataRepository dataRepository = DataRepository.InstanceHolder.INSTANCE;
                adapter.getAdNetwork();
                // Config is looked up under the adapter's network name. If it is absent, getAppId
                // throws and the catch marks the adapter failed.
                NetworkConfig networkConfig = (NetworkConfig) dataRepository.networkConfigs.get(networkName);
                Application application = AdLifecycleState.Holder.instance.application;
                String appId = networkConfig.getAppId();
                ConfigInterceptor interceptor = AdManager.AdManagerHolder.INSTANCE.configInterceptor;
                // A set interceptor supplies the params through transform. Otherwise
                // networkConfig.toMap() is passed as is.
                adapter.initialize(application, appId, interceptor == null ? networkConfig.toMap() : interceptor.transform(networkConfig), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        failedAdapters.remove(adapter);
                    }

                    @Override
                    public void onFailure(AdError2 error) {
                        adapter.getAdNetwork();
                        // Reports the failure event first, then marks the adapter failed.
                        processAdapterInitFailed(networkName, error);
                        failedAdapters.add(adapter);
                    }
                });
                if (LogUtils.isLoggingEnabled()) {
                    adapter.getAdNetwork();
                    LogUtils.logDebug("ADSDK.AdapterRepository", "adapter init Platform : " + networkName + "  duration : " + Math.abs(System.currentTimeMillis() - start));

                }
            }
        } catch (Throwable throwable) {
            // Any throwable, such as a missing config, is printed and the adapter is marked
            // failed. The warning is logged only when logging is enabled.
            throwable.printStackTrace();
            failedAdapters.add(adapter);
            String message = "sendAdapter2MainThread() exception = " + throwable.toString();
            if (LogUtils.isLoggingEnabled()) {
                Log.w("ADSDK.AdapterRepository", message);
            }
        }
    }

    private void processAdapterInitFailed(final String networkName, final AdError2 error) {
        final String errorCode = CommonUtils.appendToBuilder(new StringBuilder(), error.code, "");
        final String message = error.getMessage();
        // Sends "adsdk_adapter_init_error" with the common params plus network, mediation name,
        // error code and message. A throwable while building or sending is printed and swallowed,
        // so it never escapes the onFailure callback.
        try {
            final Bundle bundle = new Bundle();
            AdStats.putCommonParams(bundle);
            bundle.putString("primary_network", networkName);
            bundle.putString("mediation", AdManager.AdManagerHolder.INSTANCE.getMediationName());
            bundle.putString("error_code", errorCode);
            bundle.putString("error_message", message);
            AdStats.sendEvent(bundle, "adsdk_adapter_init_error");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * The instance is created when this holder class is first initialized.
     */
    public static final class InstanceHolder {
        public static final AdapterRepository INSTANCE = new AdapterRepository();
    }

    /** The same instance, under the names the strategies use. */
    public static final class Holder {
        public static final AdapterRepository INSTANCE = InstanceHolder.INSTANCE;
        public static final AdapterRepository instance = InstanceHolder.INSTANCE;
    }

    /**
     * Returns null for any network with no entry in adaptersByType.
     */
    public final Adapter getAdapter(AdNetwork adNetwork) {
        return adaptersByType.get(adNetwork);
    }

}
