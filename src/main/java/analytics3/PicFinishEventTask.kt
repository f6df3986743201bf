/*
 * Reports the finish of a picture with hint and time totals that include the current session, plus
 * whether this is the first finish. Only the first-finish flag is persisted. The summed totals are
 * sent but never stored.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.ScreenEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class PicFinishEventTask(
        private val picId: String,
        private val costHint: Int,
        private val costTime: Int,
        private val source: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        val imageEventEntity: ImageEventEntity? = imageEventDao.findById(picId)

        if (imageEventEntity == null)
            return

        // The sums are local: a stored 4 plus 1 reports 5 while the record keeps 4.
        val costHintAll = (imageEventEntity.costHint ?: 0) + costHint

        val costTimeAll = (imageEventEntity.costTime ?: 0) + costTime

        val firstPicEnd = imageEventEntity.firstPicEnd != true

        ScreenEvent(6).apply {
            params.apply {
                putString("pic_id", picId)
                putString("source", source)
                putString("pic_type", imageEventEntity.picType)
                // Truncating division: 61999 reports as 61.
                putInt("cost_time", costTimeAll / 1000)
                putInt("cost_hint", costHintAll)
                putString("first_act", if (firstPicEnd) "first" else "other")
            }

            EventTracker.track(this)
        }

        // The record is saved only when the first-finish flag flips, so later finishes write
        // nothing.
        if (firstPicEnd) {
            imageEventEntity.firstPicEnd = true
            AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
        }
    }

}
