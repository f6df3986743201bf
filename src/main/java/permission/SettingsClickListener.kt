package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** The snackbar's settings button: opens this app's page in the system settings. */
class SettingsClickListener(private val builder: PermissionSnackbarListener.Builder) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = builder.view.context
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
