package app.unity2;

import app.validation.AppUtils;

import android.content.Context;
import android.util.Log;

/**
 * Resolves the Unity version lazily on first call and caches it, including the case where no
 * version was registered.
 */
public final class UnityVersionResolver {
    public final Context context;

    /**
     * Cache the value so the resources only need to be looked up once.
     */
    public boolean resolved = false;

    public String unityVersion;

    public UnityVersionResolver(Context ctx) {
        context = ctx;
    }

    /**
     * Returns the Unity Editor version if it was registered at app build time. If not
     * provided, this will be null.
     */
    public final String getUnityVersion() {
        // There is no need to synchronize because there are no write operations that can threaten
        // consistent reads (ie, no race conditions because of the write operations). There are only
        // two read operations that can result from sequential calls without memory fences, so the
        // worst case is it reaches this block twice, both times getting the String and setting the
        // same value.
        if (!resolved) {
            // An id of 0 means no string resource with this name exists, so unityVersion stays
            // null.
            final int id =
                    context.getResources().getIdentifier(
                            "com.google.firebase.crashlytics.unity_version", "string", context.getPackageName());

            if (id != 0) {
                unityVersion = context.getResources().getString(id);
                final String message = AppUtils.concatTwo("Unity Editor version is: ", unityVersion);
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
            }

            // Set even when the resource is missing, so a missing version is not looked up again
            // on later calls.
            resolved = true;
        }
        // The cached unityVersion is null if the resource does not exist, so we can just return.
        return unityVersion;
    }
}
