package app.cache

/**
 * 关闭 [ToastManager] 当前显示的 toast。
 */
class ToastDismissRunnable(private val toast: ToastManager) : () -> Unit {
    /**
     * Same effect as dismiss(): removes the toast and clears its state.
     */
    override fun invoke() {
        toast.dismiss()
    }
}
