package app.remoteconfig;

import com.drarania.abcenter.bridge.AbUserTagData;

/**
 * This is the Ad configuration source
 */
public interface ConfigSource {
    /**
     * Load ad configuration json from current source
     */
    String loadConfigJson(AbUserTagData abUserTagData) throws Throwable;
}
