package adconfig;

import android.app.Application;

/** The application the ad stack was started with; its events and config requests read it. */
public final class SdkEnvironment {
    public Application context;

    public static final class Holder {
        public static final SdkEnvironment INSTANCE = new SdkEnvironment();
    }
}
