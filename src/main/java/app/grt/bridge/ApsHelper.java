package app.grt.bridge;

import app.grt.GrtDispatcher;

/**
 * The last step of GRT's observe: once the bridges are set, GRT counts as ready.
 */
public final class ApsHelper {
    private ApsHelper() {
    }

    public static void init() {
        GrtDispatcher.InstanceHolder.INSTANCE.ready = true;
    }
}
