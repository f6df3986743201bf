package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.grt.ObserveConfig;
import app.runtime.AppState;

/**
 * Each time the app comes to the front, GRT fetches its event config (on a worker thread) and
 * applies it when its version changed.
 */
public final class AppEnterFrontTask extends AppState.AppStateListenerAdapter {
    @Override
    public void onEnterFront() {
        ObserveConfig.Builder builder = new ObserveConfig.Builder(AppState.AppStateHolder.INSTANCE.application);
        builder.channel = "YOUR_GRT_PRODUCTION_ID";
        ObserveConfig config = new ObserveConfig(builder);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> ConfigParser.requestRemoteConfig(config));
        executor.shutdown();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppEnterFrontTask;
    }

    @Override
    public int hashCode() {
        return AppEnterFrontTask.class.hashCode();
    }
}
