/*
 * Holds one process-wide instance carrying a list of init callbacks, an initialized flag and the
 * Application, for other code to fill and read.
 */
package appcore;

import android.app.Application;

import java.util.ArrayList;

public final class AppInitializer {

    public static final class InstanceHolder {
        /**
         * Created on first access of the holder class, which the JVM makes thread-safe.
         */
        public static final AppInitializer INSTANCE = new AppInitializer();
    }

    public final ArrayList<InitCallback> listeners;
    /**
     * Volatile, so a flag set on one thread is seen by other threads.
     */
    public volatile boolean initialized;
    public Application application;

    public AppInitializer() {
        this.listeners = new ArrayList<>();
    }

    public interface InitCallback {
        void onInitialized();
    }
}
