/*
 * Runs the home route's task queue whenever the host activity shows its home screen, which means
 * its fragment back stack is empty. The class observes the activity lifecycle. It attaches a
 * HomeBackStackListener when constructed and detaches it on destroy. onResume calls runHomeTasks,
 * which runs the registered tasks, drains the pending ones and then finishes the queue when none
 * are still running.
 */
package com.minovex.vitacolor.common.dispatcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.isBackStackEmpty
import app.startup.HomeBackStackListener
import taskqueue.TaskQueue

/**
 * When skipNextResume is true, the first onResume does nothing and clears the flag, so later
 * resumes run normally.
 */
class HomeVisibleDispatcher(private val activity: FragmentActivity, private var skipNextResume: Boolean) : DefaultLifecycleObserver {

    private val fragmentCallback = HomeBackStackListener(this)

    init {
        activity.supportFragmentManager.addOnBackStackChangedListener(fragmentCallback)
    }

    fun runHomeTasks() {
        if (activity.isBackStackEmpty()) {
            val queue = TaskQueue.RouteDispatcher.instance
            // Registered tasks run every time, queued ones only once
            val tasks = queue.tasks
            if (tasks.isNotEmpty()) {
                for (task in tasks) {
                    // Each task is isolated, so a task that throws is logged and the rest still
                    // run.
                    try {
                        task.execute(activity)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Polling removes each task before it runs, so a task that throws is dropped rather
            // than retried.
            while (queue.pendingTasks.isNotEmpty()) {
                try {
                    queue.pendingTasks.poll()?.execute(activity)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (queue.runningTasks.isEmpty()) {
                queue.finish(activity)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        if (activity.supportFragmentManager.fragments.isEmpty()) {
            return
        }
        runHomeTasks()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.supportFragmentManager.removeOnBackStackChangedListener(fragmentCallback)
    }
}
