package app.dispatch5

import android.content.Intent
import android.webkit.WebView
import analytics.event2.AnalyticsEvent
import tracking.EventTracker
import app.base.Prefs
import app.cache.ToastDismissRunnable
import app.cache.ToastManager
import dispatch.Dispatcher
import app.events.EventSender
import app.init2.Task
import app.init2.InitResultListener
import com.drarania.purchase.event.b_2
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import java.lang.ref.WeakReference

/**
 * Runs one of a fixed set of actions chosen by kind, with target as its only argument. The target
 * must be of the type that kind's branch casts to, or run() throws ClassCastException. Any kind
 * without its own branch does nothing.
 */
class TypedTaskRunnable(_target: Any?, _kind: Int) : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    override fun run() {
        when (kind) {
            19 -> EventTracker.track(target as AnalyticsEvent)
            20 -> Dispatcher.runTask(target as Dispatcher?)
            21 -> (target as EventSender).uploadHistoryEvents()
            22 -> {
                val holder = target as Task
                val loader = holder.loader
                val listener = InitResultListener(holder)
                val task = b_2(1, loader, listener)
                loader.executor.execute(task)
            }
            24 -> {
                // Sends the user to the launcher's home screen.
                val activity = target as HomeActivity
                val intent = Intent("android.intent.action.MAIN")
                intent.setFlags(268435456)
                intent.addCategory("android.intent.category.HOME")
                activity.startActivity(intent)
            }
            26 -> {
                val toastManager = target as ToastManager
                val dismissRunnable = ToastDismissRunnable(toastManager)
                toastManager.animateIn(1.0f, 0.8f, 1.0f, 0.0f, false, 400L, dismissRunnable)
            }
            28 -> {
                val binding = target as DialogSettingDebugBinding
                binding.numDebug.setChecked(!binding.numDebug.isChecked(), true)
                // The stored flag is the switch state after the toggle.
                Prefs.putBoolean("k_num_rect", binding.numDebug.isChecked())
            }
        }
    }

    init {
        target = _target
        kind = _kind
    }
}
