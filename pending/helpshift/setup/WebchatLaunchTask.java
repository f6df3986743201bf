/*
 * Persists the given config map, then opens HSMainActivity in webchat service mode with a launch
 * source extra. It mirrors the help-center launch task but sets no help-center mode.
 */
package helpshift.setup;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.m_2;

import com.helpshift.activities.HSMainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebchatLaunchTask implements Runnable {
    public final Map extras;
    public final Context context;
    public final boolean proactive;

    @Override
    public final void run() {
        Map extras = this.extras;

        HelpshiftSdk.saveConfig(extras);

        Context context = this.context;
        Intent intent = new Intent(context, HSMainActivity.class);

        String name = "SERVICE_MODE";
        String value = "WEBCHAT_SERVICE_FLAG";
        intent.putExtra(name, value);

        // Despite the variable names, the extra key is source and its value is api.
        value = "source";
        name = "api";
        intent.putExtra(value, name);

        boolean proactive = this.proactive;

        // A proactive launch overwrites source and adds FLAG_ACTIVITY_NEW_TASK; this class's
        // constructor always sets proactive to false.
        if (proactive) {
            value = "source";
            name = "proactive";
            intent.putExtra(value, name);

            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);
        }

        context.startActivity(intent);

    }

    public WebchatLaunchTask(m_2 supportFragmentActivity,
                      LinkedHashMap extras) {
        this.extras = extras;
        this.context = supportFragmentActivity;
        this.proactive = false;

    }
}
