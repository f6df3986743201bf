/*
 * Runs after the permission check and asks the dialog to render the video with mode 1, then save
 * it through SaveVideoCallback.
 */
package app.sharing

internal class SaveVideoAction(private val dialog: DownloadShareDialog) : () -> Unit {

    override fun invoke() {
        dialog.saveVideo(1, SaveVideoCallback(dialog))
    }

}
