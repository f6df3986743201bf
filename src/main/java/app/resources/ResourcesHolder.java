package app.resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource and permission look-ups that work on every API level.
 */
public final class ResourcesHolder {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
