/*
 * Applies a pseudo id according to the type rule described on the class. For type 0, nothing
 * happens while no publicProperty is loaded. Otherwise a first or changed value is written to the
 * config and to preferences under key_userPseudoId, logged, and followed by insertDynamicProperty.
 */
package analytics2;

import android.text.TextUtils;

import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.AbDataManager;

import config.AppConfig;

import logging.LogUtils;

import prefs.PreferenceHelper;

import app.properties.PropertiesManager;

/**
 * Type 0 stores the user pseudo id. Any other type hands the value to the A/B dyeing
 * (AbDataManager.dyeingAbTest) and touches no config.
 */
public final class PseudoIdUpdateTask implements Runnable {
    public final int type;
    public final String value;

    public PseudoIdUpdateTask(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;
                // This local variable shadows the field and holds the same string.
                String value = this.value;
                AppConfig config = manager.publicProperty;
                if (config != null) {
                    boolean updated;
                    // An empty stored id or any differing value counts as a change; the same value
                    // again leaves updated false and skips the write, the log and
                    // insertDynamicProperty.
                    if (TextUtils.isEmpty(config.userPseudoId) || !config.userPseudoId.equals(value)) {
                        updated = true;
                        config.userPseudoId = value;
                        PreferenceHelper.PrefsHolder.INSTANCE.putString(config.context, "key_userPseudoId", value);
                        if (LogUtils.isLoggingEnabled()) {
                            LogUtils.logWithLevel(5, "PublicProperty", "userPseudoId has Changed. userPseudoId = " + value);
                        }
                    } else {
                        updated = false;
                    }
                    if (updated) {
                        LogUtils.logPropertiesWarning("PublicProperty update pseudoId. id = " + value);
                        manager.insertDynamicProperty();
                    }
                }
                break;
            default:
                // The value is passed on unchanged, with no null or empty check here.
                AbDataManager.get().dyeingAbTest(this.value);
                break;
        }
    }
}
