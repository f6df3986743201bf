/*
 * Turns a resource id into an android.resource URI under the app's package. An id of 0 yields
 * null, meaning no resource.
 */
package app.notifications;

import android.content.Context;
import android.net.Uri;

public final class ResourceUriHelper {

    public static Uri getResourceUri(int resId, Context context) {
        Uri uri = null;
        if (resId != 0) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        }
        return uri;
    }
}
