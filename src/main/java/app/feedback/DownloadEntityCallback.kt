/*
 * Handles the result of an entity lookup: a found entity goes to the host loader with the stored
 * timestamp, and a missing one is reported as a download change carrying that timestamp.
 */
package app.feedback

import app.download.DownloadNotifier
import com.minovex.vitacolor.color.download.DownloadInfo
import com.minovex.vitacolor.home.library.entity.ImgEntity

class DownloadEntityCallback(
    private val host: ColorSourceLoadHelper,
    private val timestamp: Long,
    private val id: String
) : (ImgEntity?) -> Unit {
    override fun invoke(entity: ImgEntity?) {
        entity?.let { imgEntity ->
            host.load(imgEntity, timestamp)
        } ?: run {
            DownloadNotifier.notifyDownloadChanged(DownloadInfo(id, null).also { it.timeStamp = timestamp })
        }
    }
}
