/*
 * Handles clicks on the video button of DownloadShareDialog. Mode 1 logs a download event and
 * saves the video through SaveVideoAction after the storage permission check. Any other mode logs
 * a share event and calls saveVideo with mode 2 and ShareVideoCallback directly, with no
 * permission step. Both paths then send the same AppFlowEvent as the picture button, with btn_name
 * set to video_btn.
 */
package app.sharing

import com.minovex.vitacolor.common.widgt.IconEndTxtBtn
import analytics3.DownloadEventTask
import analytics3.ShareEventTask
import analytics.event2.AppFlowEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracking.EventTracker

internal class VideoButtonClick(
    private val mode: Int,
    private val dialog: DownloadShareDialog
) : (IconEndTxtBtn) -> Unit {

    override fun invoke(it: IconEndTxtBtn) {
        // video button
        if (mode == 1) {
            GlobalScope.launch(block = DownloadEventTask(dialog.imageEntity.id, "action_video", dialog.pageSource))

            dialog.runWithStoragePermission(SaveVideoAction(dialog))
        } else {
            GlobalScope.launch(
                block = ShareEventTask(
                    dialog.imageEntity.id,
                    "action_video",
                    dialog.pageSource
                )
            )

            dialog.saveVideo(2, ShareVideoCallback(dialog))
        }

        val event = AppFlowEvent(1)
        event.params.putString("dlg_name", dialog.dlgName)
        event.params.putString("btn_name", "video_btn")
        event.params.putString("id", dialog.imageEntity.id)
        event.params.putString("source", if ("finish_scr" == dialog.pageSource) "finish_scr" else "preview_scr")
        EventTracker.send(event)
    }

}
