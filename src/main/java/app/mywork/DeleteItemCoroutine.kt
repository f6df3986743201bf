package app.mywork

import android.os.Handler
import android.os.Looper
import app.dispatch5.MainThreadRunnable
import kotlinx.coroutines.CoroutineScope

/**
 * Takes one work off a tab's list after a picture event (MyWorkViewModel's deleteItem; the decompiled
 * DeleteItemContinuation in pending/ is the same job). With [incrementOther] a work leaving the in-progress tab is
 * counted on the finished tab while that list is not loaded. [onDeleted] gets the removed position and -1.
 */
class DeleteItemCoroutine(
    private val section: Int,
    private val incrementOther: Boolean,
    private val viewModel: MyWorkViewModel,
    private val itemId: String,
    private val notifyAdapter: Boolean,
    private val onDeleted: (Int, Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (section == 0 && incrementOther) {
            val other = viewModel.otherWorks
            if (!other.loaded && other.count != null) {
                other.count = (other.count ?: 0) + 1
            }
        }
        val state = if (section == 0) viewModel.allWorks else viewModel.otherWorks
        // No list yet: nothing to remove and nothing to refresh.
        val items = state.getItems() ?: return
        val index = viewModel.findIndexById(section, itemId)
        if (index == -1) {
            viewModel.updateWorksSummary()
            return
        }
        state.loadTime = System.currentTimeMillis()
        val item = items.removeAt(index)
        item.bound = false
        Handler(Looper.getMainLooper()).post(MainThreadRunnable(item, 19))
        viewModel.updateWorksSummary()
        if (notifyAdapter) {
            state.pagedList?.notifyItemRemoved(index)
        }
        onDeleted(index, -1)
    }
}
