package app.startup.task

import androidx.fragment.app.FragmentActivity

/**
 * A task that waits for the home screen (an empty back stack) before it runs, queued in [taskqueue.TaskQueue]: a
 * deep link's action, a survey, ... It calls [invokeCallback] once it is done, so the queue can finish its round.
 */
abstract class PrivacyBaseTask : FragmentAttachListener {
    /** Set by the queue while the task runs. */
    var callback: ((PrivacyBaseTask) -> Unit)? = null

    /** Whether a later task may run before this one is done. */
    open fun isInterruptible(): Boolean = false

    /** Whether leaving the home screen may drop this task. */
    open fun isDismissible(): Boolean = false

    abstract override fun onFragmentAttached(activity: FragmentActivity)

    fun execute(activity: FragmentActivity) {
        onFragmentAttached(activity)
    }

    fun invokeCallback() {
        val done = callback
        callback = null
        done?.invoke(this)
    }
}
