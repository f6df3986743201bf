package app.sharing

import java.io.File
import app.base.ShareUtils

internal class ShareVideoCallback(private val dialog: DownloadShareDialog) : (File?) -> Unit {

    override fun invoke(path: File?) {
        if (path != null) {
            ShareUtils.shareFile(dialog.activity, "video/*", path)
        }

        // Closes the dialog whether or not a file arrived. A null path shows no error.
        DownloadShareDialog.cancelDownload(dialog)
    }

}
