/*
 * Reports sharing of a picture or its video for a picture with a stored record. Picture and video
 * shares keep separate first flags. The record is saved only when the relevant flag goes from
 * unset to true.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.ColoringActionEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class ShareEventTask(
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

        val firstShare: Boolean
        val actName: String
        // action_pic uses firstShare and action_video uses firstShareVideo. Any other action sends
        // void and other and changes no flag.
        when (action) {
            "action_pic" -> {
                firstShare = imageEventEntity.firstShare != true
                // The flag is set before the event is sent. When it was already true, nothing is
                // written, so the repeat assignment has no effect.
                imageEventEntity.firstShare = true
                actName = "share_pic"
            }
            "action_video" -> {
                firstShare = imageEventEntity.firstShareVideo != true
                imageEventEntity.firstShareVideo = true
                actName = "share_video"
            }
            else -> {
                firstShare = false
                actName = "void"
            }
        }

        ColoringActionEvent(7).apply {
            params.apply {
                putString("act_name", actName)
                putString("source", source)
                putString("pic_type", imageEventEntity.picType)
                putString("pic_id", picId)
                putString("first_act", if (firstShare) "first" else "other")
            }
            EventTracker.track(this)
        }

        // An unknown action or a repeat share leaves firstShare false, so no write happens.
        if (firstShare) {
            AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
        }
    }

}
