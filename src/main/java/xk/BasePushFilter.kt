package xk

import android.app.Application
import push2.PushPrefs
import vk.PushRequest

/**
 * The push SDK's filter of local pushes: the app registers its own (LocalPushFilter) in
 * push.PushManager.listeners, and a due local push shows only if every one lets it through. A
 * subclass adds its rules and then asks this one.
 */
open class BasePushFilter(val application: Application?) {

    /** Lets a push through while push is on (PushPrefs key_push_enable). */
    open fun filter(pushRequest: PushRequest?): Boolean {
        return PushPrefs.instance.isPushEnabled()
    }
}
