/*
 * Helpers for device queries: whether a locale list has entries, fetching the notification
 * manager, and testing the vibrate permission. The last two catch any exception, report it and
 * return null or false instead of throwing.
 */
package app.util3;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import androidx.annotation.Nullable;

import app.learnings.util.LearningsUtils;
import app.resources.ResourcesHolder;

public final class DeviceUtils
{

    /**
     * Returns false both for a null list and for a list with no locales.
     */
    public static boolean isLocaleListNotEmpty(LocaleList localeList)
    {
        return localeList != null && !localeList.isEmpty();
    }

    /**
     * Returns null if the system-service lookup throws, for example on a null context, so callers
     * must check the result.
     */
    @Nullable
    public static NotificationManager getNotificationManager(Context context)
    {
        NotificationManager notificationManager;
        try
        {
            notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        }
        catch (Exception exception)
        {
            notificationManager = null;
            LearningsUtils.reportThrowable("AppUtil", "Unable to get notification manager from System service", exception);
        }
        return notificationManager;
    }


    /**
     * Any exception from the permission check is reported and treated as not granted.
     */
    public static boolean hasVibratePermission(Context context)
    {
        try
        {
            return ResourcesHolder.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
        }
        catch (Exception e)
        {
            LearningsUtils.reportException("AppUtil", "Error checking for permission : " + Manifest.permission.VIBRATE, e);
            return false;
        }
    }

}
