/*
 * Without a detail it does nothing; otherwise it runs restart(detail) in the fragment's
 * lifecycleScope.
 */
package preview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RestartAction(private val dialog: PreviewController) : () -> Unit {
    override fun invoke() {
        val detail = dialog.detail ?: return
        dialog.fragment.lifecycleScope.launch {
            dialog.restart(detail)
        }
    }
}
