/*
 * Resets an image's coloring to the start. Progress, the update time and the colored-number lists
 * are reset in memory first. Then, on the IO dispatcher, the saved thumbnail file is deleted, the
 * detail and the event timers are written to the database, and the resource is cached. Back on the
 * caller's context, it reports the exit, posts a restart message with zero progress and logs the
 * confirm click.
 */
package preview

import analytics.event2.AppFlowEvent
import cache.ImageResourceCache
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import data.json.AppComponents
import app.feedback.ImgEventBus
import app.feedback.ImgEventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.StorageUtils
import tracking.EventTracker
import java.io.File

internal suspend fun PreviewController.restart(detail: ImgDetailEntity) {
    detail.progress = 0F
    detail.imgEntity.resource?.progress = 0F
    detail.u_time = System.currentTimeMillis()
    detail.coloredNumbers = ArrayList()
    detail.completeNum = ArrayList()
    withContext(Dispatchers.IO) {
        val resDir =
            StorageUtils.getStorageDir("VitaColor" + File.separator + imgEntity.id, false)
        val thumbPath = "${imgEntity.id}thumb"
        File(resDir, thumbPath).delete()
        // This stores the fields reset above, so they have to be assigned before this block runs.
        AppComponents.lazyComponents.database().imgDetailDao().updateDetail(detail)
        val event = AppComponents.lazyComponents.database().imageEventDao().findById(imgEntity.id)
        if (event != null) {
            event.costTime = 0
            event.costHint = 0
            AppComponents.lazyComponents.database().imageEventDao().update(event)
        }
        val detailImg = detail.imgEntity
        val res = detailImg.resource
        if (res != null) {
            ImageResourceCache.put(detailImg.id, res)
        }
    }
    // reportExit receives the resource's current thumbnail, or null if the detail, its image or
    // the resource is missing.
    PreviewController.reportExit(this, this.detail?.imgEntity?.resource?.getCurrentThumbnail())
    ImgEventBus.post(ImgEventMessage(0F, imgEntity.id, "restart"))

    val flowEvent = AppFlowEvent(1)
    flowEvent.params.putString("dlg_name", "restart_dlg")
    flowEvent.params.putString("btn_name", "confirm_btn")
    flowEvent.params.putString("id", imgEntity.id)
    flowEvent.params.putString("source", source)
    EventTracker.track(flowEvent)
}
