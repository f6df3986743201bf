package analytics.session;

import android.content.Context;

import java.util.UUID;

import analytics.AnalyzePrefs;

/**
 * The analytics session: one id per process start, and the count of sessions so far, kept in
 * the "minovex_analyze" preferences under key_ses_num.
 */
public final class SessionManager {
    private static volatile SessionManager instance;

    public final Context context;
    public final String sessionId = UUID.randomUUID().toString();

    private SessionManager(Context context) {
        this.context = context;
        AnalyzePrefs.putInt2(context, AnalyzePrefs.getInt(context, "key_ses_num") + 1, "key_ses_num");
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(com.minovex.vitacolor.ColorApp.getAppContext());
                }
            }
        }
        return instance;
    }
}
