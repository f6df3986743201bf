package app.mywork

import app.dispatch5.MainThreadRunnable
import app.feedback.ImgEventMessage
import android.os.Handler
import android.os.Looper
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads one work after a picture event ("default" or "restart" on the in-progress tab, "complete" on the finished
 * tab): reads its row again and puts it at the top of the tab's list, which is ordered by last change. [onDone] gets
 * the old position (-1 when it was not listed) and the new one, 0. With [notifyAdapter] the adapter is told at once;
 * otherwise the stamped loadTime makes the page refresh when it binds again. A tab whose list is not loaded yet only
 * has its count read again.
 */
class DownloadCoroutine(
    private val tab: Int,
    private val viewModel: MyWorkViewModel,
    private val message: ImgEventMessage,
    private val onDone: (Int, Int) -> Unit,
    private val notifyAdapter: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = if (tab == 0) viewModel.allWorks else viewModel.otherWorks
        val items = state.getItems()
        if (items == null || !state.loaded) {
            state.count = null
            viewModel.updateWorksSummary()
            return
        }
        val entity = withContext(Dispatchers.IO) {
            AppComponents.lazyComponents.database().imgDetailDao().getDetailById(message.id)
        }
        if (entity == null) {
            viewModel.updateWorksSummary()
            return
        }
        val oldIndex = viewModel.findIndexById(tab, message.id)
        state.loadTime = System.currentTimeMillis()
        if (oldIndex != -1) {
            val oldItem = items.removeAt(oldIndex)
            oldItem.bound = false
            // The replaced item lets go of its image and its bus observer on the main looper.
            Handler(Looper.getMainLooper()).post(MainThreadRunnable(oldItem, 19))
        }
        items.add(0, LibraryPaintItem(viewModel.toWorkItem(entity), viewModel.fragment, pageSource = "mywork_scr"))
        viewModel.updateWorksSummary()
        if (notifyAdapter) {
            state.pagedList?.let { adapter ->
                if (oldIndex != -1) {
                    adapter.notifyItemMoved(oldIndex, 0)
                    adapter.notifyItemChanged(0)
                } else {
                    adapter.notifyItemInserted(0)
                }
            }
        }
        onDone(oldIndex, 0)
    }
}
