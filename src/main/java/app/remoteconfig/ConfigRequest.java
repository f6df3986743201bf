package app.remoteconfig;

import com.drarania.abcenter.bridge.AbUserTagData;

import setup.AdSettings;

/**
 * A request to the ad config service: the settings that name the service and the app, and the
 * user's tags the A/B results are worked out for.
 */
public final class ConfigRequest {
    public final AdSettings settings;
    public final AbUserTagData userTagData;

    public ConfigRequest(AdSettings settings, AbUserTagData userTagData) {
        this.settings = settings;
        this.userTagData = userTagData;
    }
}
