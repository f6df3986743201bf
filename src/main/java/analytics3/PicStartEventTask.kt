/*
 * Reports the start of colouring a picture that has a stored record, tagged first or other. It
 * persists a flag so that only the first start is tagged first.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.AppFlowEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class PicStartEventTask(
        private val picId: String,
        private val source: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        val imageEventEntity: ImageEventEntity? = imageEventDao.findById(picId)

        if (imageEventEntity == null)
            return

        // A null flag on a fresh record counts as not yet started, so it reports first.
        val firstPicStart = imageEventEntity.firstPicStart != true

        AppFlowEvent(7).apply {
            params.apply {
                putString("pic_id", picId)
                putString("first_act", if (firstPicStart) "first" else "other")
                putString("pic_type", imageEventEntity.picType)
                putString("source", source)
            }
            EventTracker.track(this)
        }

        // The flag is set and saved only once, so every later start reads true and reports other.
        if (firstPicStart) {
            imageEventEntity.firstPicStart = true
            AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
        }
    }


}
