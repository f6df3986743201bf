package notification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import push.HmsPermissionHelper

/**
 * Asks the user to let the app post notifications: on Android 13 and later the system's
 * permission dialog the first time in a run or while the system still explains it (request
 * 10000), otherwise the app's notification settings page (request 10001). The activity passes the
 * result to HmsPermissionHelper.
 */
object NotificationHelper {
    @JvmStatic
    fun requestPermission(activity: Activity) {
        val askedBefore = HmsPermissionHelper.hmsPermissionRequested
        HmsPermissionHelper.hmsPermissionRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            (!askedBefore || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS))
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 10000)
            return
        }
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivityForResult(intent, 10001)
    }
}
