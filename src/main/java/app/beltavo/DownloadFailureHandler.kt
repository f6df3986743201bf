/*
 * Failure callback of the local colour-data calculation: it reports the step as failed, with the
 * time elapsed since startTime and the lowercased colour type, then asks the fragment to load the
 * picture again. The exception argument is not read.
 */
package app.beltavo

import com.minovex.vitacolor.color.download.DownloadInfo
import com.minovex.vitacolor.home.library.entity.ImgEntity
import app.feedback.ColorSourceLoadHelper
import java.util.Locale

class DownloadFailureHandler(
    private val startTime: Long,
    private val fragment: ColoringFragment,
    private val entity: ImgEntity,
    private val downloadInfo: DownloadInfo
) : Function1<Exception?, Unit> {
    override fun invoke(p1: Exception?) {
        val elapsed = System.currentTimeMillis() - startTime
        // Elapsed milliseconds are narrowed to Int for the report, so a 1500 ms run is sent as
        // 1500.
        val timeMs = elapsed.toInt()
        val colorType = entity.resource?.colorType?.lowercase(Locale.ENGLISH)
        ColorSourceLoadHelper.getInstance().reportStep(
            fragment.getColorId(),
            "local_calculate",
            timeMs,
            colorType,
            false,
            downloadInfo.isCache
        )
        // The retry uses the fragment's current imgEntity, not the entity captured here.
        fragment.retryLoad(downloadInfo.getId(), fragment.imgEntity)
    }
}
