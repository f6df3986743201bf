package adconfig;

import androidx.room.p_2;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.remoteconfig.ConfigSource;

/**
 * Loads the ad config from a source (the bundled asset or cache, or the config service) off the
 * main thread, one load at a time, and hands the result for this user to the callback.
 */
public final class ConfigLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "adsdk-config");
        thread.setDaemon(true);
        return thread;
    });

    private ConfigLoader() {
    }

    /** The result of a load; both run on the loader's thread. */
    public interface Callback {
        void onSuccess(AdConfigResult result);

        void onFailure(Throwable t);
    }

    public static void load(ConfigSource source, AbUserTagData userTagData, Callback callback) {
        executor.execute(new p_2(19, source, userTagData, callback));
    }
}
