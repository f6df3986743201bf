package app.cache

/**
 * 关闭 [ToastManager] 当前显示的 toast。
 */
class ToastDismissTask(private val toast: ToastManager) : () -> Unit {
    /**
     * With no toast shown, this only clears the lifecycle observer, if any.
     */
    override fun invoke() {
        toast.dismiss()
    }
}
