/*
 * Acts as a bitmap callback that ignores its bitmap. Once ColorApp.pendingInitCount is 0 it posts
 * the "default" progress event. It then schedules an incomplete-picture push for the current image
 * when progress is strictly between 0 and 1 and the image's u_time is today. While the count is
 * nonzero it does nothing.
 */
package app.beltavo

import android.graphics.Bitmap
import com.minovex.vitacolor.ColorApp
import java.util.Calendar
import notification.LocalPushScheduler

internal class DailyPlayedRecorder(private val presenter: BeltaVoController) : (Bitmap?) -> Unit {
    override fun invoke(unused: Bitmap?) {
        if (ColorApp.pendingInitCount == 0) {
            presenter.postProgressEvent("default")
            val imgEntity = presenter.imageEntity ?: return
            if (!(presenter.progress > 0f && presenter.progress < 1f)) return
            // u_time is taken as seconds and scaled to milliseconds for Calendar; YEAR is compared
            // too, so the same day of another year does not match.
            val uTime = imgEntity.u_time.toLong().times(1000)
            val today = Calendar.getInstance()
            val uTimeCal = Calendar.getInstance().also {
                it.timeInMillis = uTime
            }
            // partly colored picture whose u_time falls on today
            val checkDF =
                (today[Calendar.DAY_OF_YEAR] == uTimeCal[Calendar.DAY_OF_YEAR] && today[Calendar.YEAR] == uTimeCal[Calendar.YEAR])
            if (checkDF) {
                LocalPushScheduler.scheduleIncompletePush(imgEntity.id)
            }

        }

    }
}
