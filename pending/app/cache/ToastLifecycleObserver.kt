package app.cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import viewrelease.ReleaseTracker

/**
 * 生命周期监听：kind 0 在 ON_DESTROY 时关闭 [ToastManager] 的 toast；
 * 其余 kind 在 ON_DESTROY 时清理并释放该 owner 名下登记的视图。
 */
@Suppress("NOTHING_TO_INLINE")
class ToastLifecycleObserver(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val toast = target as ToastManager
                if (event == Lifecycle.Event.ON_DESTROY) {
                    toast.dismiss()
                }
            }
            else -> {
                val tracker = target as ReleaseTracker
                // Releasing the views and removing the owner's entry happen under one lock, so the
                // map is not changed while it is walked.
                synchronized(tracker.lock) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        tracker.divToRelease[source]?.let { views ->
                            for (view in views) {
                                // cleanup(true) runs under the view's own lock, and release
                                // happens after that lock is dropped.
                                synchronized(view.cleanupLock) {
                                    view.cleanup(true)
                                }
                                tracker.releaser.release(view)
                            }
                        }
                        // The entry is removed even when the owner has no views, so destroyed
                        // owners never stay in the map.
                        tracker.divToRelease.remove(source)
                    }
                }
            }
        }
    }
}
