/*
 * Removes a saved image and its records, then tells listeners and the user. The file and database
 * work runs on the IO dispatcher. After it, on the caller's context, a delete message is posted,
 * any loading dialog is cancelled and a toast is shown.
 */
package preview

import app.base.FileUtils
import app.base.showToast
import app.feedback.ImgEventBus
import app.feedback.ImgEventMessage
import app.util2.StorageUtils
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteImageCoroutine(private val dialog: PreviewController) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The image's directory is named from its id under the VitaColor storage folder.
            FileUtils.deleteRecursively(
                StorageUtils.getStorageDir(
                    "VitaColor" + File.separator + dialog.imgEntity.id,
                    false
                )
            )
            dialog.imgEntity?.let { imgEntity ->
                val db = AppComponents.lazyComponents.database().imgDetailDao()
                dialog.imgEntity?.let { db.deleteById(it.id) }
                // The event row is kept, and only its hint and time costs are reset to zero. If no
                // row is found, nothing is updated.
                AppComponents.lazyComponents.database().imageEventDao().findById(imgEntity.id)?.apply {
                    costHint = 0
                    costTime = 0
                    AppComponents.lazyComponents.database().imageEventDao().update(this)
                }
            }
        }
        ImgEventBus.post(ImgEventMessage(0F, dialog.imgEntity.id, "delete"))
        dialog.loadTask?.cancel()
        dialog.loadTask = null
        val txt = dialog.fragment.getString(R.string.tip_pic_delete)
        txt.showToast(0L, true)
    }
}
