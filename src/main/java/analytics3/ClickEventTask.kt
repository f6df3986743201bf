/*
 * Reports a colour click on a picture that already has a stored event record, tagging it first or
 * other. The flag is saved so that later clicks report other, and the class is itself a suspend
 * block that can be handed to a coroutine builder.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.PictureActionEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class ClickEventTask(
        private val picId: String,
        private val source: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        val imageEventEntity: ImageEventEntity? = imageEventDao.findById(picId)

        // A picture with no record gets no event and no write; ShowEventTask is the code that
        // inserts records.
        if (imageEventEntity == null)
            return

        // A false or null flag counts as first: null gives first, true gives other.
        val firstClkColor = imageEventEntity.firstClkColor != true

        val event = PictureActionEvent(6)
        event.params.putString("pic_id", picId)
        event.params.putString("source", source)
        event.params.putString("pic_type", imageEventEntity.picType)
        event.params.putString("first_act", if (firstClkColor) "first" else "other")
        event.params.putString("unlock_type", "void")
        EventTracker.track(event)

        // The record is written only on the first click, so repeated clicks cost no database
        // write.
        if (firstClkColor) {
            imageEventEntity.firstClkColor = true
            AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
        }
    }


}
