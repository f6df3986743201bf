/*
 * Handles clicks on the picture button of DownloadShareDialog. Mode 1 saves the watermarked image
 * to the gallery after a storage permission check, and any other mode shares it. Each click also
 * fires a download or share event on GlobalScope. It then sends an AppFlowEvent naming the dialog,
 * the button, the image and the source.
 */
package app.sharing

import com.minovex.vitacolor.common.widgt.IconEndTxtBtn
import analytics3.DownloadEventTask
import analytics3.ShareEventTask
import analytics.event2.AppFlowEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracking.EventTracker

internal class PicButtonClick(
    private val mode: Int,
    private val dialog: DownloadShareDialog
) : (IconEndTxtBtn) -> Unit {

    override fun invoke(it: IconEndTxtBtn) {
        // pic button
        if (mode == 1) {
            GlobalScope.launch(block = DownloadEventTask(dialog.imageEntity.id, "action_pic", dialog.pageSource))
            dialog.runWithStoragePermission(SaveImageAction(dialog))
        } else {
            GlobalScope.launch(block = ShareEventTask(dialog.imageEntity.id, "action_pic", dialog.pageSource))
            // Sharing runs in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            dialog.activity.lifecycleScope.launch { ShareImageJob(dialog).shareImage() }
        }

        val event = AppFlowEvent(1)
        event.params.putString("dlg_name", dialog.dlgName)
        event.params.putString("btn_name", "pic_btn")
        event.params.putString("id", dialog.imageEntity.id)
        // Any pageSource other than finish_scr, including null, is reported as preview_scr.
        event.params.putString(
            "source",
            if ("finish_scr" == dialog.pageSource) "finish_scr"
            else "preview_scr"
        )
        EventTracker.send(event)
    }

}
