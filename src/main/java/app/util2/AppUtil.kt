package app.util2

import android.content.pm.PackageInfo
import com.minovex.vitacolor.ColorApp

/** This app's package info (name, version), read once from the package manager. */
object AppUtil {
    var packageInfo: PackageInfo? = null

    fun loadPackageInfo() {
        if (packageInfo != null) return
        val context = ColorApp.getAppContext()
        packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }
}
