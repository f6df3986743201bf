/*
 * Reports the first display of a picture and inserts the event record that the other tasks in this
 * package look up by picture id.
 */
package analytics3

import analytics.event2.ScreenEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import com.minovex.vitacolor.home.library.entity.ImgEntity
import data.json.AppComponents

class ShowEventTask(
        private val image: ImgEntity,
        private val source: String
) {

    suspend fun execute() {
        val imageEventDao = AppComponents.lazyComponents.database().imageEventDao()

        // A stored cost time above zero means the picture was already shown, so the task returns.
        // A null or zero time goes on to report and insert.
        val costTime = imageEventDao.queryCostTime(image.id)

        val costTimeAll = (costTime ?: 0)

        if (costTimeAll > 0) {  //已经显示过
            return
        }

        val picType: String

        // The daily_scr source gives daily. Otherwise a picture with a release_date gives op, and
        // one without gives level.
        if ("daily_scr" == source)
            picType = "daily"
        else
            picType = if (image.logic?.release_date != null) "op" else "level"
        //新显示图片
        ScreenEvent(7).apply {
            params.putString("pic_id", image.id)
            params.putString("source", source)
            params.putString("pic_type", picType)
            EventTracker.track(this)
        }

        // Only the id and picType are filled in. All flags and totals start as null, which the
        // other tasks read as not yet done and as zero.
        val entity = ImageEventEntity(
                image.id, null, null, null, null, null, null, picType, null,
                null, null, null, null, null, null
        )
        AppComponents.lazyComponents.database().imageEventDao().insert(entity)
    }

}
