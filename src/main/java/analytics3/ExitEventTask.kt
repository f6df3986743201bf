/*
 * Runs when a picture is left. It adds this session's hint count and time to the running totals
 * stored in the record, then reports both the session values and the totals. The updated record is
 * saved on every run, so the totals grow across visits.
 */
package analytics3

import kotlinx.coroutines.CoroutineScope
import analytics.event2.AppFlowEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import data.json.AppComponents

class ExitEventTask(
        private val picId: String,
        private val costHint: Int,
        private val costTime: Int,
        private val type: String,
        private val source: String,
        private val longTap: Int,
        private val progress: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        val imageEventEntity: ImageEventEntity? = imageEventDao.findById(picId)

        if (imageEventEntity == null)
            return

        // A null stored total starts from zero: a stored 3 plus 2 hints this session becomes 5.
        imageEventEntity.costHint = (imageEventEntity.costHint ?: 0) + costHint

        imageEventEntity.costTime = (imageEventEntity.costTime ?: 0) + costTime

        AppFlowEvent(6).apply {
            params.apply {
                putString("type", type)
                putString("pic_id", picId)
                putString("source", source)
                putString("pic_type", imageEventEntity.picType)
                // Both totals were assigned just above, so the !! cannot meet null here.
                putInt("cost_hint_all", imageEventEntity.costHint!!)
                // Integer division by 1000 truncates: a total of 12500 is reported as 12.
                putInt("cost_time_all", imageEventEntity.costTime!! / 1000)
                putInt("cost_time", costTime / 1000)
                putInt("cost_hint", costHint)
                putInt("long_tap", longTap)
                putDouble("progress", progress.toDouble())
            }

            EventTracker.track(this)
        }


        // The record is saved on every exit rather than only the first time, because the totals
        // always change.
        AppComponents.lazyComponents.database().imageEventDao().update(imageEventEntity)
    }

}
