package taskqueue

import androidx.fragment.app.FragmentActivity
import app.startup.task.PrivacyBaseTask
import app.startup.task.SurveyRequestTask
import java.util.LinkedList

/**
 * The tasks that run when HomeActivity shows its home screen (HomeVisibleDispatcher): registered [tasks] run on
 * every return home, [pendingTasks] once each. A task stays in [runningTasks] until it calls back.
 * The home route's own task is registered from the start: the user survey request (SurveyRequestTask, which shows
 * each survey once and gates itself).
 */
class TaskQueue {
    val tasks = arrayListOf<PrivacyBaseTask>(SurveyRequestTask())
    val pendingTasks = LinkedList<PrivacyBaseTask>()
    val runningTasks = ArrayList<PrivacyBaseTask>()

    fun enqueue(task: PrivacyBaseTask) {
        task.callback = { done -> runningTasks.remove(done) }
        runningTasks.add(task)
        pendingTasks.add(task)
    }

    /** Ends a round on the home screen: tasks that may be dropped and have not called back are let go. */
    fun finish(activity: FragmentActivity) {
        runningTasks.removeAll { it.isDismissible() && !pendingTasks.contains(it) }
    }

    object TaskQueueHolder {
        fun get(): TaskQueue = RouteDispatcher.instance
    }

    object RouteDispatcher {
        val instance = TaskQueue()

        fun addTask(task: PrivacyBaseTask) = instance.enqueue(task)
    }
}
