/*
 * Handles a share link the same way as LinkRoute. It queues a privacy task that builds an
 * EvtaRexController once a fragment attaches, then returns to the root screen.
 */
package deeplink

import androidx.fragment.app.FragmentActivity
import app.base.popToRootFragment
import app.deeplink.DeepLinkData
import app.startup.task.PrivacyBaseTask
import taskqueue.TaskQueue
import evtarex.EvtaRexController

class ShareRoute: DeepLinkRoute() {

    override fun route(activity: FragmentActivity, deepLinkData: DeepLinkData) {
        // No interruptible or dismissible override is given, so the base task's behavior applies.
        TaskQueue.TaskQueueHolder.get().enqueue(object: PrivacyBaseTask() {
            override fun onFragmentAttached(activity: FragmentActivity) {
                val controller = EvtaRexController(deepLinkData)
                controller.setup(activity)
                invokeCallback()
                deepLinkData.logDeepLinkEvent(deepLinkData.paramsMap[paramKey()], "void", "response")
            }
        })
        // Runs right away, while the queued task may run later.
        activity.popToRootFragment()
    }

    override fun paramKey(): String {
        return "linkid"
    }
}
