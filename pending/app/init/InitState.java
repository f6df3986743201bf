/*
 * Holds a global enabled flag and, per initialization, the Application plus an optional callback,
 * version code and tag, which stay null until set.
 */
package app.init;

import android.app.Application;

import initsdk.InitCallback;

public final class InitState {
    public static boolean enabled;

    public static final class InitConfig {
        public final Application application;
        public InitCallback callback;
        public Integer versionCode;
        public String tag;

        public InitConfig(Application app) {
            this.application = app;
        }
    }
}
