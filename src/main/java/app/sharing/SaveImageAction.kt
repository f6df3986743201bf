/*
 * Runs after the permission check and launches SaveImageJob in the activity's lifecycleScope, so
 * the job stops with the activity.
 */
package app.sharing

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SaveImageAction(private val dialog: DownloadShareDialog) : () -> Unit {

    override fun invoke() {
        dialog.activity.lifecycleScope.launch { SaveImageJob(dialog).saveImage() }
    }

}
