/*
 * Keeps startup settings in final fields copied one by one from a Builder. Callers set the
 * Builder's public fields directly, then pass it to the InitConfig constructor. Context is the one
 * Builder field fixed at construction, taken as the application context rather than the
 * Application passed in.
 */
package app.init2;

import android.app.Application;
import android.content.Context;

public final class InitConfig {
    public final String appId;
    public final Context context;
    public final String apiKey;
    public final long installTime;
    public final boolean debugEnabled;
    public final boolean loggingEnabled;

    public static final class Builder {
        public String appId;
        public final Context context;
        public String apiKey;
        public long installTime;
        public boolean debugEnabled;
        public boolean loggingEnabled;

        public Builder(Application application) {
            context = application.getApplicationContext();
        }
    }

    /**
     * Builder fields left unset arrive at their Java defaults: null strings, zero installTime and
     * false flags.
     */
    public InitConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.apiKey = builder.apiKey;
        this.installTime = builder.installTime;
        this.debugEnabled = builder.debugEnabled;
        this.loggingEnabled = builder.loggingEnabled;
    }
}
