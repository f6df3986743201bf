/*
 * Stand-in for the Helpshift SDK's install call (the SDK and its servers cannot be had here): installs the
 * stand-in core once and keeps the config it was given.
 */
package helpshift.setup;

import android.app.Application;

import com.helpshift.UnsupportedOSVersionException;

import helpshift.core.HelpshiftCore;

import java.util.HashMap;
import java.util.Map;

public final class HelpshiftSdk {
    public static Map<String, Object> config = new HashMap<>();

    public static synchronized void install(Application application, HashMap<String, Object> hashMap)
            throws UnsupportedOSVersionException {
        if (HelpshiftCore.instance == null) {
            HelpshiftCore.instance = new HelpshiftCore();
        }
        if (hashMap != null) {
            config = new HashMap<>(hashMap);
        }
    }
}
