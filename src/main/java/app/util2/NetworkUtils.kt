/*
 * Reports whether the device has an active network that is both connected and available, and
 * answers false whenever it cannot tell.
 */
package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.net.ConnectivityManager

object NetworkUtils {
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: ContextWrapper): Boolean {
        var result = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val packageManager = context.packageManager
            val permission = Manifest.permission.ACCESS_NETWORK_STATE
            // If this package has not been granted ACCESS_NETWORK_STATE, the query is skipped and
            // the result stays false.
            if (packageManager.checkPermission(
                    permission,
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    // Both flags must hold. A missing active network also leaves the result false.
                    result = networkInfo.isConnected && networkInfo.isAvailable
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast of the system service, is printed and the
            // method returns false.
            e.printStackTrace()
        }
        return result
    }
}
