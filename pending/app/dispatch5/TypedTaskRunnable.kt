package app.dispatch5

import android.content.Intent
import android.webkit.WebView
import analytics.event2.AnalyticsEvent
import tracking.EventTracker
import app.base.Prefs
import app.cache.ToastDismissRunnable
import app.cache.ToastManager
import app.beltavo.BeltaVoController
import dispatch.Dispatcher
import app.events.EventSender
import app.init2.Task
import app.init2.InitResultListener
import com.inmobi.media.h2_2.b_2.a
import com.inmobi.media.hd_2
import com.inmobi.media.j1_2
import com.inmobi.media.j9_2
import com.inmobi.media.o8_2
import com.inmobi.media.oe_2
import com.inmobi.media.s0_2
import com.inmobi.media.v1_2
import com.inmobi.media.w7_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.af_2
import com.ironsource.gh_2
import com.ironsource.jq_2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.pn_2
import com.ironsource.v_2
import com.ironsource.xp_2
import com.ironsource.y4_2
import com.ironsource.yp_2
import com.drarania.purchase.event.b_2
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.renlarix.sdk.AdRendererContainer
import java.lang.ref.WeakReference

/**
 * Runs one of a fixed set of actions chosen by kind, with target as its only argument. The target
 * must be of the type that kind's branch casts to, or run() throws ClassCastException. Any kind
 * without its own branch, including 23, runs the AdRendererContainer action.
 */
class TypedTaskRunnable(_target: Any?, _kind: Int) : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    override fun run() {
        when (kind) {
            0 -> a.a(target as WebView?)
            1 -> hd_2.b(target as HashMap<*, *>?)
            2 -> j1_2.a(target as j1_2?)
            3 -> j9_2.a(target as j9_2?)
            4 -> o8_2.b(target as WeakReference<*>?)
            5 -> oe_2.a(target as oe_2?)
            6 -> s0_2.a(target as s0_2?)
            7 -> v1_2.a(target as v1_2?)
            8 -> w7_2.a(target as w7_2?)
            9 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel?)
            10 -> af_2.g(target as af_2?)
            11 -> gh_2.i(target as gh_2?)
            12 -> jq_2.c(target as jq_2?)
            13 -> TestSuiteActivity.d(target as TestSuiteActivity?)
            14 -> pn_2.g(target as IronSourceError?)
            15 -> v_2.f(target as v_2?)
            16 -> xp_2.i(target as xp_2?)
            17 -> y4_2.K(target as y4_2?)
            18 -> yp_2.g(target as yp_2?)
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
            25 -> {
                val beltaVoController = target as BeltaVoController
                beltaVoController.runPostedTask()
            }
            26 -> {
                val toastManager = target as ToastManager
                val dismissRunnable = ToastDismissRunnable(toastManager)
                toastManager.animate(1.0f, 0.8f, 1.0f, 0.0f, false, 400L, dismissRunnable)
            }
            27 -> (target as LibraryPaintItem).refresh()
            28 -> {
                val binding = target as DialogSettingDebugBinding
                binding.numDebug.setChecked(!binding.numDebug.isChecked(), true)
                // The stored flag is the switch state after the toggle.
                Prefs.putBoolean("k_num_rect", binding.numDebug.isChecked())
            }
            else -> AdRendererContainer.a(target as AdRendererContainer?)
        }
    }

    init {
        target = _target
        kind = _kind
    }
}
