/*
 * Holds an image id, an optional exporter and an optional listener. startVideoMaker creates the
 * exporter and forwards its progress to the listener.
 */
package app.sharing

import media.player.VideoExporter

/**
 * description ：视频导出处理工具类
 */
class VideoExport(val imageId: String) {
    var exporter: VideoExporter? = null
    var listener: VideoExportListener? = null

    interface VideoExportListener {
        fun onStart()

        fun onProgress(cur: Int, max: Int)

        fun onFinish(isSuccess: Boolean)

        fun onFailure()
    }
}
