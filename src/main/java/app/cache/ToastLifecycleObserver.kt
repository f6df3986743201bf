/*
 * ToastManager.show() registers this observer with kind 0 on the hosting AppCompatActivity, so the
 * toast window is removed when that activity is destroyed. The target is cast only inside kind 0,
 * so other kinds accept any object.
 */
package app.cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期监听：kind 0 在 ON_DESTROY 时关闭 [ToastManager] 的 toast；
 * 其余 kind 不做任何事。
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
        }
    }
}
