package com.drarania.luid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gets this install's LUID: the stored one at once if there is one, then asks the LUID server
 * (sending the stored one along); a new LUID is stored. The callback hears on the main thread.
 */
public final class LUIDGenerator {
    public interface ICallback {
        void onLUIDGenerated(String luid);
    }

    private final Builder builder;

    private LUIDGenerator(Builder builder) {
        this.builder = builder;
        LUIDLog.debug = builder.debug;
    }

    private SharedPreferences prefs() {
        return builder.context.getSharedPreferences("luid_sdk", Context.MODE_PRIVATE);
    }

    public String getCachedLuid() {
        return prefs().getString("luid", null);
    }

    public void generate(ICallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String cached = getCachedLuid();
            RemoteLUIDCache remote = new RemoteLUIDCache(builder.context, null, builder.packageName, null,
                    builder.versionCode, builder.uuid, builder.debug);
            remote.setCurrentLuid(cached);
            String fetched = remote.getUID();
            if (fetched != null && !fetched.isEmpty() && !fetched.equals(cached)) {
                prefs().edit().putString("luid", fetched).apply();
            }
            String luid = fetched != null && !fetched.isEmpty() ? fetched : cached;
            main.post(() -> callback.onLUIDGenerated(luid));
        });
        executor.shutdown();
    }

    public static final class Builder {
        Context context;
        boolean debug;
        String packageName;
        int versionCode;
        String versionName;
        String uuid;

        public Builder setContext(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public LUIDGenerator build() {
            return new LUIDGenerator(this);
        }
    }
}
