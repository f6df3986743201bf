/*
 * Applies an id received elsewhere to the shared public properties: type 0 sets the luid, and any
 * other type sets the platform id. Each branch does nothing while PropertiesManager has no
 * publicProperty. When the id changes, the new value goes into the config object and into
 * preferences, is logged, and insertDynamicProperty is called.
 */
package analytics2;

import android.text.TextUtils;

import config.AppConfig;

import logging.LogUtils;

import prefs.PreferenceHelper;

import app.properties.PropertiesManager;

public final class IdUpdateTask implements Runnable {
    public final int type;
    public final String value;

    public IdUpdateTask(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run() {
        PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;

        switch (type) {
            case 0: {
                AppConfig config = manager.publicProperty;
                if (config != null) {
                    boolean updated = false;
                    // A stored luid that is empty or differs is replaced; an equal value changes
                    // nothing, so repeating the same id causes no preference write and no
                    // insertDynamicProperty.
                    if (TextUtils.isEmpty(config.luid) || !config.luid.equals(value)) {
                        config.luid = value;
                        PreferenceHelper.PrefsHolder.INSTANCE.putString(config.context, "key_luid", value);
                        if (LogUtils.isLoggingEnabled()) {
                            LogUtils.logWithLevel(5, "PublicProperty", "luid has Changed. luid = " + value);
                        }
                        updated = true;
                    }
                    if (updated) {
                        LogUtils.logPropertiesWarning("PublicProperty update luid. id = " + value);
                        manager.insertDynamicProperty();
                    }
                }
                break;
            }
            default: {
                AppConfig config = manager.publicProperty;
                if (config != null) {
                    boolean updated = false;
                    // Only replaces a stored id that is not valid with a valid one.
                    if (!AppConfig.isValidId(config.platformId) && AppConfig.isValidId(value)) {
                        config.platformId = value;
                        // The platform id is stored under the key_learningsId preference key.
                        PreferenceHelper.PrefsHolder.INSTANCE.putString(config.context, "key_learningsId", value);
                        if (LogUtils.isLoggingEnabled()) {
                            LogUtils.logWithLevel(5, "PublicProperty", "learningsId has Changed. learningsId = " + value);
                        }
                        updated = true;
                    }
                    // Unlike the luid branch, a valid stored id is kept even when a different
                    // valid value arrives, which leaves updated false.
                    if (updated) {
                        LogUtils.logPropertiesWarning("PublicProperty update learningsId. id = " + value);
                        manager.insertDynamicProperty();
                    }
                }
                break;
            }
        }
    }
}
