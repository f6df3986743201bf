/*
 * Sets the progress to loading, then hides it, in that order.
 */
package app.feedback

class EnableAndRefreshAction(
    private val progress: LoadingProgress
) : () -> Unit {
    override fun invoke() {
        progress.isLoading = true
        progress.hide()
    }
}
