package setup;

import android.app.Application;

/**
 * What the ad config processors need: the application, the bundled config asset, and the config
 * service's host choice (test host when test is set), app key and debug logging.
 */
public final class AdSettings {
    public final Application context;
    public final String defaultConfigFileName;
    public final String appKey;
    public final boolean debug;
    public final boolean test;

    public AdSettings(Application context, String defaultConfigFileName, String appKey, boolean debug, boolean test) {
        this.context = context;
        this.defaultConfigFileName = defaultConfigFileName;
        this.appKey = appKey;
        this.debug = debug;
        this.test = test;
    }
}
