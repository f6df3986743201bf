/*
 * Queues a privacy-aware task that builds an EvtaRexController for the link once a fragment
 * attaches, then pops to the root screen.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.base.popToRootFragment
import app.deeplink.DeepLinkData
import app.startup.task.PrivacyBaseTask
import taskqueue.TaskQueue
import evtarex.EvtaRexController

class LinkRoute: DeepLinkRoute() {

    /**
     * The task is enqueued before popping, so setup waits for the queue and a fragment attachment,
     * not for this call.
     */
    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        TaskQueue.TaskQueueHolder.get().enqueue(object: PrivacyBaseTask() {

            // Returns true here and in isDismissible, where ShareRoute keeps the base task's
            // defaults.
            override fun isInterruptible(): Boolean {
                return true
            }

            override fun isDismissible(): Boolean {
                return true
            }

            override fun onFragmentAttached(activity: FragmentActivity) {
                val controller = EvtaRexController(deepLinkData)
                controller.setup(activity)
                // Called after setup and before logging, so the event is recorded only once the
                // controller is set up.
                invokeCallback()
                deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
            }
        })
        activity.popToRootFragment()
    }

    override fun paramKey(): String {
        return "linkid"
    }

    object LinkHolder {
        val pendingBonus = MutableLiveData<String?>()
    }
}
