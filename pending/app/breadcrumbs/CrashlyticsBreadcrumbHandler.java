package app.breadcrumbs;

import android.util.Log;

import androidx.annotation.Nullable;

import events.BreadcrumbEvent;

public final class CrashlyticsBreadcrumbHandler
    implements BreadcrumbHandler {

    /**
     * Registering is not supported here; only a debug message is logged.
     *
     * @param event ignored
     */
    @Override
    public final void registerHandler(@Nullable BreadcrumbEvent event) {
        // Nothing is written unless the FirebaseCrashlytics tag is enabled at DEBUG level; the
        // event is never read.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
