/*
 * Stand-in for Karumi Dexter's runtime-permission request chain (withContext, withPermission,
 * withListener, check), which is not served here: only what the app calls. A permission already
 * held is reported granted at once; otherwise it is asked for through the activity's result
 * registry and the answer goes to the listener, as Dexter does with its own activity.
 */
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.listener.single.PermissionListener;

public final class Dexter {
    private final Context context;
    private String permission;
    private PermissionListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public Dexter withListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            listener.onPermissionDenied(false);
            return;
        }
        final ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> request = activity.getActivityResultRegistry().register(
                "dexter_" + permission,
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        listener.onPermissionGranted();
                    } else {
                        // Denied with no rationale to show means "don't ask again" was chosen.
                        listener.onPermissionDenied(!isRationaleShown(activity, permission));
                    }
                });
        launcher[0] = request;
        request.launch(permission);
    }

    private static boolean isRationaleShown(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
