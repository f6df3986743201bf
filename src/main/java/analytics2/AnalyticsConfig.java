/*
 * Holds the context, credentials and flags for the analytics kit; InstanceHolder provides one
 * shared instance. validate is meant to run after the fields are set. It rejects a null context
 * first, then an empty keyId, secret or productionId in that order, and it trims the three strings
 * only when all checks pass.
 */
package analytics2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

public final class AnalyticsConfig {
    public final long dayStartMillis;
    public String keyId;
    public String productionId;
    public String secret;
    public Context context;
    /**
     * volatile, so that a true value written by InitTask on one thread is visible to readers on
     * other threads.
     */
    public volatile boolean initialized = false;
    public Boolean enabled = false;

    public AnalyticsConfig() {
        // 86400000 is one day in milliseconds; for example, a clock of 90000000 gives 90000000 -
        // 3600000 = 86400000.
        long currentTimeMillis = System.currentTimeMillis();
        // Start of the current day in UTC.
        dayStartMillis = currentTimeMillis - currentTimeMillis % 86400000L;
    }

    public final void validate() {
        if (context == null) {
            throw new IllegalArgumentException("Context is null.");
        } else if (TextUtils.isEmpty(keyId)) {
            throw new IllegalArgumentException("keyId is empty.");
        } else if (TextUtils.isEmpty(secret)) {
            throw new IllegalArgumentException("secret is empty.");
        } else if (TextUtils.isEmpty(productionId)) {
            throw new IllegalArgumentException("productionId is empty.");
        } else {
            secret = secret.trim();
            productionId = productionId.trim();
            keyId = keyId.trim();
        }
    }

    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AnalyticsConfig instance = new AnalyticsConfig();
    }
}
