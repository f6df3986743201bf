package admanager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.p_2;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.minovex.adsdk.common.AdLifecycleState;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.ArrayList;
import java.util.HashMap;

import ad.wrapper.CachedAdWrapper;
import ad.wrapper.DestroyableAdWrapper;
import ad.wrapper.ShowAdWrapper;
import adconfig.AdConfigManager;
import adconfig.ConfigLoader;
import adconfig.SdkEnvironment;
import ads.AdFactory;
import adsdk.core.AdRegistry;
import adsdk.data.DataRepository;
import adsdk.data.PlacementConfig;
import adsdk.manager.ConfigInterceptor;
import ads.AdLoader;
import ads.mediation.AdConfigSource;
import ads.mediation.MaxPangleMediation;
import ads.mediation.MediationRegistry;
import adutil.InitTiming;
import app.remoteconfig.DefaultConfigProcessor;
import mediation.MediationManager;
import model.AdType;
import nativead.NativeAdFactory;
import pi.InitCallback;
import setup.AdSettings;

/**
 * The ad SDK's entry: its start, the loader of each placement, when the last show of each
 * placement was asked for, and the mediation in use.
 */
public final class AdManager {
    private static final String TAG = "ADSDK.Mixer";

    /** The bundled ad config, read when no newer config file is there. */
    public static final String DEFAULT_CONFIG_ASSET = "config/ad_config.json";

    /** The loader of each placement, by placement id. */
    public final HashMap<String, AdLoader> loaders = new HashMap<>();

    /** When a show was last asked for, in ms, by placement id; shows less than 1 s apart are dropped. */
    public final HashMap<String, Long> lastShowTimes = new HashMap<>();

    /** When set, it makes the init map each network's adapter gets in place of the config's own. */
    public ConfigInterceptor configInterceptor;

    /** Set once the SDK has started (the app came to the foreground); pendingTasks then run. */
    public volatile boolean initialized;

    /** Work that waits for the start, run in the order it came. */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Starts the ad stack: picks the mediation whose networks all have adapters, reads the ad
     * config (the config file when it is as new as the bundled asset, else the asset) off the main
     * thread, then on the main thread parses it, starts the mediation (androidx.room.p_2 kind 18)
     * and makes and loads each placement's loader once the SDK has started. callback hears of the
     * start.
     */
    public void init(Application application, InitCallback callback) {
        InitTiming.startTime.set(System.currentTimeMillis());
        // A new start: nothing has loaded, no activity of this application has started yet.
        initialized = false;
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
        loaders.clear();
        lastShowTimes.clear();
        SdkEnvironment.Holder.INSTANCE.context = application;
        AdLifecycleState lifecycleState = AdLifecycleState.Holder.instance;
        lifecycleState.application = application;
        lifecycleState.activityCount = 0;
        lifecycleState.isInBackground = false;
        application.registerActivityLifecycleCallbacks(lifecycleState);
        MediationRegistry registry = MediationRegistry.Holder.instance;
        for (Object candidate : registry.networks) {
            if (((AdConfigSource) candidate).isReady()) {
                registry.source = (AdConfigSource) candidate;
                break;
            }
        }
        if (registry.source == null) {
            Log.e(TAG, "no mediation has all its networks, ads stay off");
            return;
        }
        final String mediation = registry.source instanceof MaxPangleMediation ? "inhouse" : "max";
        AdSettings settings = new AdSettings(application, DEFAULT_CONFIG_ASSET, "YOUR_AD_APP_KEY", false, false);
        AdConfigManager configManager = AdConfigManager.Holder.INSTANCE;
        configManager.requestContext = settings;
        configManager.requestParams = AbUserTagManager.get().generaAbUserTagData();
        AbCenterHelper abCenterHelper = new AbCenterHelper(application, AbCenterHelper.From.ABTEST_SDK);
        Handler main = new Handler(Looper.getMainLooper());
        ConfigLoader.load(new DefaultConfigProcessor(settings, abCenterHelper), configManager.requestParams, new ConfigLoader.Callback() {
            @Override
            public void onSuccess(AdConfigResult result) {
                InitTiming.configCost.set(System.currentTimeMillis() - InitTiming.startTime.get());
                main.post(() -> start(result, mediation, callback));
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "local adConfig failed, ads stay off", t);
                if (callback != null) {
                    callback.onFailure(new qi.AdError2(2001, "config_fail:" + t.getMessage()));
                }
            }
        });
    }

    private void start(AdConfigResult result, String mediation, InitCallback callback) {
        try {
            DataRepository.InstanceHolder.INSTANCE.parseConfig(result);
        } catch (Throwable t) {
            Log.e(TAG, "adConfig parse failed, ads stay off", t);
            if (callback != null) {
                callback.onFailure(new qi.AdError2(2001, "config_fail:" + t.getMessage()));
            }
            return;
        }
        new p_2(18, this, mediation, callback).run();
        for (PlacementConfig placement : DataRepository.InstanceHolder.INSTANCE.placements.values()) {
            AdLoader loader = createLoader(placement.adType, placement.placementName);
            if (loader == null) {
                continue;
            }
            loaders.put(placement.placementName, loader);
            loader.setListener(AdRegistry.getListener(placement.placementName));
            runWhenStarted(loader::load);
        }
    }

    /** Runs the task now when the SDK has started, else once it starts. */
    public void runWhenStarted(Runnable task) {
        synchronized (pendingTasks) {
            if (!initialized) {
                pendingTasks.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * The placement's loader through the wrapper its type uses: banners are created in a container
     * and destroyed, interstitials and app-open ads are shown, rewarded ads are shown from the
     * cache; null for other types or when the mediation brings no loaders.
     */
    public AdLoader createLoader(AdType type, String placementId) {
        switch (type) {
            case BANNER:
                return new DestroyableAdWrapper(placementId);
            case INTERSTITIAL:
            case APPOPEN:
                return new ShowAdWrapper(placementId);
            case REWARDED:
                return new CachedAdWrapper(placementId);
            default:
                return null;
        }
    }

    /** The mediation's factory of loaders, or null before the mediation has started. */
    public AdFactory getFactory() {
        NativeAdFactory adapter = MediationManager.Holder.INSTANCE.getAdapter();
        return adapter == null ? null : adapter.createNativeAd();
    }

    /**
     * The loader of the placement (of the given ad type), or null when none is there.
     */
    public AdLoader getAd(AdType type, String placementId) {
        return loaders.get(placementId);
    }

    /** The mediation the ad stack runs (e.g. "max"), else the one the ad config names, else "void". */
    public String getMediationName() {
        String started = MediationManager.Holder.INSTANCE.getMediationName();
        if (!"void".equals(started)) {
            return started;
        }
        String mediation = DataRepository.InstanceHolder.INSTANCE.mediation;
        return TextUtils.isEmpty(mediation) ? "void" : mediation;
    }

    public static final class AdManagerHolder {
        public static final AdManager INSTANCE = new AdManager();
        /** The same instance, under the name the banner strategies use. */
        public static final AdManager instance = INSTANCE;
    }

    /** The same instance, under the name the ad wrappers use. */
    public static final class Holder {
        public static final AdManager INSTANCE = AdManagerHolder.INSTANCE;
    }
}
