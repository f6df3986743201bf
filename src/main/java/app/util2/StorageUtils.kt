package app.util2

import android.os.Environment
import com.minovex.vitacolor.ColorApp
import java.io.File

object StorageUtils {
    /**
     * The first resolved base is reused, so later mounting or unmounting external storage does not
     * move it.
     */
    var cachedBaseDir: String? = null

    /**
     * Returns [subDir] under the app's external files dir, or under its internal
     * files dir when external storage is not mounted or not reachable.
     */
    fun getStorageDir(subDir: String?, createIfNotExist: Boolean): File {
        var dirRet: File
        val context = ColorApp.AppState.getApplication()
        var base = cachedBaseDir
        if (base == null) {
            base = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                try {
                    context.getExternalFilesDir("")!!.path
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // With no base at all, null is cached and the next call retries. File then resolves
            // subDir on its own.
            if (base == null && context.filesDir != null) {
                base = context.filesDir.path
            }
            cachedBaseDir = base
        }
        dirRet = File(base, subDir)
        if (createIfNotExist && !dirRet.exists()) {
            dirRet.mkdirs()
        }
        return dirRet
    }
}
