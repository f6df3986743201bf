/*
 * Persists the given config map, then opens HSMainActivity in help-center service mode on its main
 * page and tags the launch source. run() takes no arguments, so it can be posted to any thread or
 * executor as a Runnable.
 */
package helpshift.setup;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.m_2;

import com.helpshift.activities.HSMainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpCenterLaunchTask implements Runnable {
    public final Map extras;
    public final Context context;
    public final boolean proactive;

    @Override
    public final void run() {
        Map extras = this.extras;

        // The config is written first, so it is stored before the activity launch is requested.
        HelpshiftSdk.saveConfig(extras);
        Context context = this.context;
        Class cls = HSMainActivity.class;
        Intent intent = new Intent(context, cls);

        String name = "SERVICE_MODE";
        String value = "HELP_CENTER_SERVICE_FLAG";
        intent.putExtra(name, value);

        String hcMode = "HELPCENTER_MODE";
        String hcModeIndex = "APP_MAIN_PAGE";
        intent.putExtra(hcMode, hcModeIndex);

        name = "source";
        value = "api";
        intent.putExtra(name, value);

        boolean proactive = this.proactive;

        // The second source extra replaces api with proactive. Android requires NEW_TASK when an
        // activity is started from a non-activity context.
        if (proactive) {
            name = "source";
            value = "proactive";
            intent.putExtra(name, value);

            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    public HelpCenterLaunchTask(m_2 supportFragmentActivity,
                         LinkedHashMap config) {
        this.extras = config;
        this.context = supportFragmentActivity;
        // This constructor always sets false, so tasks built through it launch with source api.
        this.proactive = false;
    }
}
