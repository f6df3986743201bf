/*
 * Stand-in for the Helpshift SDK's help-center launch (its FAQ screens and servers cannot be had here): keeps the
 * config the help center was opened with and tells the events listener that the session ended (there is no screen
 * to stay in).
 */
package helpshift.setup;

import android.content.Context;

import helpshift.core.HelpshiftCore;

import java.util.HashMap;
import java.util.Map;

public final class HelpCenterLaunchTask implements Runnable {
    public final Context context;
    public final Map<String, Object> extras;

    public HelpCenterLaunchTask(Context context, Map<String, Object> extras) {
        this.context = context;
        this.extras = extras;
    }

    @Override
    public void run() {
        HelpshiftSdk.config = new HashMap<>(extras);
        HelpshiftCore.instance.sendEvent("helpshiftSessionEnded", new HashMap<>());
    }
}
