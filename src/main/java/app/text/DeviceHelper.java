package app.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import app.properties.PropertiesManager;

/**
 * Device facts for the analytics properties, and the receiver that records a language change.
 */
public final class DeviceHelper {
    public static LocaleChangeReceiver localeReceiver;

    private DeviceHelper() {
    }

    /** The language tag, e.g. "en-US". */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** On a language change the public properties take the new language as a new snapshot. */
    public static final class LocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;
            if (manager.publicProperty != null && !getLanguage().equals(manager.publicProperty.language)) {
                manager.publicProperty.language = getLanguage();
                manager.insertDynamicProperty();
            }
        }
    }
}
