/*
 * Loads the image's detail on the Default dispatcher, copies its progress onto the resource and
 * caches that resource by image id. It then starts the replay and posts a UI runnable one second
 * later.
 */
package preview

import app.dispatch5.TypedUiRunnable
import cache.ImageResourceCache
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitReplayCoroutine(private val dialog: PreviewController) {
    suspend fun run() {
        dialog.detail = withContext(Dispatchers.Default) {
            AppComponents.lazyComponents.database().imgDetailDao().getDetailById(dialog.imgEntity.id)?.apply {
                imgEntity.resource?.progress = progress
                imgEntity.resource?.let {
                    ImageResourceCache.put(imgEntity.id, it)
                }
            }
        }
        // detail is null when no row exists, and it is passed on unchanged.
        dialog.replayHelper.startReplay(dialog.detail, null)
        dialog.binding.root.postDelayed(TypedUiRunnable(dialog, 12), 1000L)
    }
}
