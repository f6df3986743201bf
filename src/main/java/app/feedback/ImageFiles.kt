package app.feedback

import app.util2.StorageUtils
import java.io.File

/** Where a picture's files live: `VitaColor/<id>/` in the app's storage (its source files, thumbnail, share image). */
object ImageFiles {
    fun getDir(imageId: String): File = StorageUtils.getStorageDir("VitaColor" + File.separator + imageId, false)

    fun getFile(imageId: String, name: String): File = File(getDir(imageId), name)

    /** The folder a picture's share image is written to, made when missing. */
    fun shareDir(imageId: String): File = StorageUtils.getStorageDir("VitaColor" + File.separator + imageId, true)
}
