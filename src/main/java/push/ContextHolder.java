/*
 * Holds one shared instance, created through a holder class, whose config supplies the Android
 * Context.
 */
package push;

import android.content.Context;

public final class ContextHolder {

    public static final class InstanceHolder {

        public static final ContextHolder instance = new ContextHolder();

    }

    public HmsPermissionHelper.SdkConfig config;

    public final Context getContext() {
        HmsPermissionHelper.SdkConfig sdkConfig = this.config;
        // The config stays null until HmsPermissionHelper.init stores one.
        if (sdkConfig == null) {
            return null;
        }
        return sdkConfig.context;
    }
}
