package app.sharing

import app.base.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareImageJob(private val dialog: DownloadShareDialog) {

    suspend fun shareImage() {
        val file = withContext(Dispatchers.IO) { CreateImageJob(dialog).createImage() }
        // The file may be the plain thumbnail when watermarking failed.
        ShareUtils.shareFile(dialog.activity, "image/*", file ?: return)
    }

}
