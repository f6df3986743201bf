/*
 * Keeps the most recent DownloadInfo and passes it to each registered DownloadListener whose
 * isValidFile accepts its timeStamp and id. The listener list is created lazily on first access,
 * and callers change it through getListeners.
 */
package app.download

import com.minovex.vitacolor.color.download.DownloadInfo

object DownloadNotifier {

    var downloadInfo: DownloadInfo? = null

    val listeners = lazy { ArrayList<DownloadListener>() }

    fun getListeners(): MutableList<DownloadListener> {
        return listeners.value
    }

    fun notifyDownloadChanged(downloadInfo: DownloadInfo) {
        // The info is stored before the empty check, so the latest value is kept even when no
        // listener is registered.
        this.downloadInfo = downloadInfo
        if (getListeners().isEmpty()) {
            return
        }

        for (listener in getListeners()) {
            if (listener.isValidFile(downloadInfo.timeStamp, downloadInfo.id)) {
                listener.onDownloadCompleted(downloadInfo)
            }
        }
    }


}
