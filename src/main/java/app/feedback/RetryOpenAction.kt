package app.feedback

import app.base.BaseFragment

/**
 * Refresh action for the error dialog: dismisses and clears the shared dialog, then reopens the
 * image by id with forcePlay false.
 */
class RetryOpenAction(
    private val fragment: BaseFragment<*, *>,
    private val imgId: String,
    private val pageSource: String
) : () -> Unit {
    override fun invoke() {
        ImagePreviewLauncher.dialog?.cancel()
        ImagePreviewLauncher.dialog = null
        ImagePreviewLauncher.openImageById(fragment, imgId, pageSource, false)
    }
}
