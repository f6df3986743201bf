/*
 * Serves as the completion callback: it dismisses the dialog one second later, posted on the root
 * view so it runs on the main thread.
 */
package app.sharing

internal class ScheduleDismiss(private val dialog: DownloadShareDialog) : () -> Unit {

    override fun invoke() {
        dialog.binding.root.postDelayed({
            DownloadShareDialog.cancelDownload(dialog)
        }, 1000L)
    }

}
