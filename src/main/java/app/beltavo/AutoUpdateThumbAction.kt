/*
 * Saves the image's colored-number list to the database, then renders the current drawing into a
 * thumbnail file in the image's own storage folder and passes the bitmap to the callback. The
 * database insert runs on the calling thread, and the render is launched on the paint controller's
 * lifecycle scope.
 */
package app.beltavo

import app.paint.updateLocalThumb
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.util2.StorageUtils
import com.minovex.paintcolor.config.LineMode
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import data.json.AppComponents
import kotlinx.coroutines.launch
import java.io.File

internal class AutoUpdateThumbAction(
    val entity: ImgDetailEntity,
    val binding: BeltaVoController,
    val callback: (Bitmap?) -> Unit) {

    fun run() {
        val colorDataList = ArrayList(entity.coloredNumbers)
        val newEntity = entity.copy(coloredNumbers = colorDataList)
        AppComponents.lazyComponents.database().imgDetailDao().insertDetail(newEntity)
        val folderName = entity.id
        // The name is the id plus "thumb", so id "a1" gives file "a1thumb" inside folder
        // VitaColor/a1.
        val pngName = folderName + "thumb"
        val outputFile = StorageUtils.getStorageDir(
            "VitaColor" + File.separator + folderName,
            true
        )
            // With no paint state nothing renders and the callback never fires, but lastSaveTime
            // is still stamped right away.
            File(outputFile, pngName).apply {
                // Render the current drawing into the thumbnail file on the paint view's lifecycle scope
                binding.binding.paintView.paintState?.let { controller ->
                    controller.hintPending = true
                    controller.lifecycleOwner.lifecycleScope.launch {
                        controller.updateLocalThumb(callback, this@apply, LineMode.LINE_NORMAL, false)
                    }
                }
            }.also { binding.lastSaveTime = System.currentTimeMillis() }
    }
}
