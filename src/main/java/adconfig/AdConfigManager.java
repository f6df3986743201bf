package adconfig;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;

import app.remoteconfig.ConfigRequest;
import app.remoteconfig.RemoteAbConfigFetcher;
import setup.AdSettings;

/**
 * The ad config service's side of the ad stack: the settings and user tags a request is made
 * with, and the fetch of a newer config, which the fetcher writes to the config file for the next
 * start.
 */
public final class AdConfigManager {
    /** The settings of the ad stack's start. */
    public AdSettings requestContext;
    /** The user's tags at the start. */
    public AbUserTagData requestParams;

    public static final class Holder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public void fetchConfig(ConfigRequest request, ConfigLoader.Callback callback) {
        AbCenterHelper abCenterHelper = new AbCenterHelper(request.settings.context, AbCenterHelper.From.ABTEST_SDK);
        ConfigLoader.load(new RemoteAbConfigFetcher(request.settings, abCenterHelper), request.userTagData, callback);
    }
}
