package admanager;

import android.text.TextUtils;

import java.util.HashMap;

import adsdk.data.DataRepository;
import adsdk.manager.ConfigInterceptor;
import ads.AdLoader;
import model.AdType;

/**
 * The ad SDK's entry for placements: the loader of each placement, when the last show of each
 * placement was asked for, and the mediation in use.
 */
public final class AdManager {
    /** The loader of each placement, by placement id. */
    public final HashMap<String, AdLoader> loaders = new HashMap<>();

    /** When a show was last asked for, in ms, by placement id; shows less than 1 s apart are dropped. */
    public final HashMap<String, Long> lastShowTimes = new HashMap<>();

    /** When set, it makes the init map each network's adapter gets in place of the config's own. */
    public ConfigInterceptor configInterceptor;

    /**
     * The loader of the placement (of the given ad type), or null when none is there.
     */
    public AdLoader getAd(AdType type, String placementId) {
        return loaders.get(placementId);
    }

    /** The mediation the ad config names (e.g. "max"), or "void" before a config is parsed. */
    public String getMediationName() {
        String mediation = DataRepository.InstanceHolder.INSTANCE.mediation;
        return TextUtils.isEmpty(mediation) ? "void" : mediation;
    }

    public static final class AdManagerHolder {
        public static final AdManager INSTANCE = new AdManager();
    }
}
