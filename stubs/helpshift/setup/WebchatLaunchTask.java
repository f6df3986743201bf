/*
 * Stand-in for the Helpshift SDK's web-chat launch (its chat screen and servers cannot be had here): keeps the
 * config the chat was opened with and tells the events listener that the session ended (there is no chat screen to stay in).
 */
package helpshift.setup;

import android.content.Context;

import helpshift.core.HelpshiftCore;

import java.util.HashMap;
import java.util.Map;

public final class WebchatLaunchTask implements Runnable {
    public final Context context;
    public final Map<String, Object> extras;

    public WebchatLaunchTask(Context context, Map<String, Object> extras) {
        this.context = context;
        this.extras = extras;
    }

    @Override
    public void run() {
        HelpshiftSdk.config = new HashMap<>(extras);
        HelpshiftCore core = HelpshiftCore.instance;
        core.sendEvent("helpshiftSessionEnded", new HashMap<>());
    }
}
