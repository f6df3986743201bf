/*
 * Reports a download of a picture or its video for a picture with a stored record. Separate flags
 * track the picture and the video, so each kind gets its own first. A record is saved only when
 * one of those flags flips.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.ColoringActionEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class DownloadEventTask(
        private val picId: String,
        private val action: String,
        private val source: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        val imageEventEntity: ImageEventEntity? = imageEventDao.findById(picId)

        if (imageEventEntity == null)
            return

        val firstDownload: Boolean
        val actName: String
        // action_pic and action_video pick their own flag and act name. Any other action reports
        // void with first_act other and leaves the record untouched.
        when (action) {
            "action_pic" -> {
                firstDownload = imageEventEntity.firstDownload != true
                // The flag is set before the event is sent. If it was already true, the record is
                // not rewritten, so setting it again does nothing.
                imageEventEntity.firstDownload = true
                actName = "download_pic"
            }
            "action_video" -> {
                firstDownload = imageEventEntity.firstDownloadVideo != true
                imageEventEntity.firstDownloadVideo = true
                actName = "download_video"
            }
            else -> {
                firstDownload = false
                actName = "void"
            }
        }

        ColoringActionEvent(6).apply {
            params.apply {
                putString("act_name", actName)
                putString("source", source)
                putString("pic_type", imageEventEntity.picType)
                putString("pic_id", picId)
                putString("first_act", if (firstDownload) "first" else "other")
            }
            EventTracker.track(this)
        }

        // The write is skipped for repeat downloads and for unknown actions, because firstDownload
        // is false in both cases.
        if (firstDownload) {
            AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
        }
    }

}
