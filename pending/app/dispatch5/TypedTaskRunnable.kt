package app.dispatch5

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import analytics.AnalyticsLogger
import analytics.AnalyzePrefs
import analytics.event2.AnalyticsEvent
import analytics.event2.SessionExemptEvent
import analytics.session.SessionManager
import analytics.tracker.EventPatterns
import analytics.tracker.EventTracker
import analytics2.AnalyticsConfig
import app.base.Prefs
import app.cache.ToastDismissRunnable
import app.cache.ToastManager
import app.beltavo.BeltaVoController
import app.dispatch.Dispatcher
import app.events.EventSender
import app.init2.InitHolder
import app.init2.InitResultListener
import app.learnings.util.LearningsUtils
import app.properties.IdGenerator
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
import com.drarania.learningsanalyze.repository.database.Database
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
            19 -> {
                // A null params Bundle is replaced first, so the validation and session tagging
                // below always find a Bundle.
                val event = target as AnalyticsEvent
                if (event.params == null) {
                    event.params = Bundle()
                }
                val namePattern = EventPatterns.NAME_PATTERN
                val enabled = AnalyticsLogger.isEnabled()
                val name = event.name
                // Checks run only while the logger is enabled. A failed check throws
                // IllegalArgumentException out of run(), so the event is neither tagged nor
                // tracked.
                if (enabled) {
                    if (TextUtils.isEmpty(name)) {
                        throw IllegalArgumentException("The name cannot be empty")
                    }
                    // Bounds are inclusive: "ab" passes, while a one-character or 41-character
                    // name throws.
                    if (name!!.length < 2 || name.length > 40) {
                        throw IllegalArgumentException("The event name length must be between [2,40]. error event name:$name")
                    }
                    if (!namePattern.matcher(name).matches()) {
                        throw IllegalArgumentException("The event name starts with a letter and can contain only letters and numbers and underscores. error event name:$name")
                    }
                    val params = event.params
                    // An empty Bundle skips all key checks. A Bundle with 51 or more entries
                    // throws.
                    if (params != null && params.size() != 0) {
                        if (params.size() > 50) {
                            throw IllegalArgumentException("The maximum number of parameters is 50 pairs. error event name:$name")
                        }
                        for (key in params.keySet()) {
                            if (key.length < 2 || key.length > 40) {
                                throw IllegalArgumentException("The event parameter key length must be between [2,40]. event name:$name error key:$key")
                            }
                            if (!namePattern.matcher(key).matches()) {
                                throw IllegalArgumentException("The event key starts with a letter and can contain only letters and numbers and underscores. event name:$name error key:$key")
                            }
                            // Keys with a null value are still checked for length and pattern, but
                            // their value is not type-checked.
                            val value = params[key] ?: continue
                            val isString = value is String
                            // Only these four value types are accepted, so a Long or Boolean value
                            // throws.
                            if (!isString && value !is Int && value !is Double && value !is Float) {
                                throw IllegalArgumentException("The parameter value must in String\u3001double\u3001int\u3001float. event name:$name error key:$key")
                            }
                            // An over-long string is only logged, never rejected.
                            if (isString && (value as String?)!!.length > 50000) {
                                AnalyticsLogger.log(2, "The event param value length must less than 500. error name:$name")
                            }
                        }
                    }
                }
                val sessionManager = SessionManager.getInstance()
                // Session fields are added after validation, so they don't count toward the
                // 50-entry limit: an event with 50 params leaves with 52. Any ses_id or ses_num
                // the caller set is overwritten.
                if (event !is SessionExemptEvent && event.isEnabled) {
                    var params = event.params
                    if (params == null) {
                        params = Bundle()
                        event.params = params
                    }
                    params!!.putString("ses_id", sessionManager.sessionId)
                    params.putInt("ses_num", AnalyzePrefs.getInt(sessionManager.context, "key_ses_num"))
                }
                // Routing order: "ad_impression" goes only to the firebase tracker, even if it has
                // items. Otherwise each item's channel is tracked. With no items, a "grt_" name
                // goes to every handler, and any other name goes to "learnings".
                if ("ad_impression" == name) {
                    EventTracker.track("firebase", event)
                } else {
                    val items = event.getItems()
                    if (items == null || items.isEmpty()) {
                        if (!TextUtils.isEmpty(name) && name!!.startsWith("grt_")) {
                            val handlerList = EventTracker.handlers
                            var i = 0
                            val len = handlerList.size
                            while (i < len) {
                                handlerList[i].execute(event)
                                i++
                            }
                        } else {
                            EventTracker.track("learnings", event)
                        }
                    } else {
                        for (item in items) {
                            EventTracker.track(item.channel, event)
                        }
                    }
                }
            }
            20 -> Dispatcher.runTask(target as Dispatcher?)
            21 -> {
                val eventSender = target as EventSender
                // The return inside this inline synchronized block leaves run() itself, so no
                // upload happens when there are no expired events.
                val minExpiredCommitId = synchronized(IdGenerator.LOCK) {
                    val eventDao = Database.b().a()
                    val commitId = try {
                        // A failed query is treated like an empty table: commitId becomes 0 and
                        // uploading of history stops.
                        eventDao.queryMinExpiredCommitId(AnalyticsConfig.Holder.instance.queryKey)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        0L
                    }
                    if (commitId <= 0L) {
                        // The EventSender lock is taken while IdGenerator.LOCK is held. Code that
                        // needs both locks must take them in this order.
                        synchronized(EventSender.LOCK) {
                            LearningsUtils.log(5, "EventSender", "has no events. stop upload history events.")
                            eventSender.enabled = false
                        }
                        return
                    }

                    val idGenerator = IdGenerator.Holder.instance
                    // When the oldest expired id is not below the generator's current id, the
                    // generator is advanced before the upload.
                    if (commitId >= idGenerator.currentCommitId()) {
                        LearningsUtils.log(5, "EventSender", "upload commitId equals current commitId, current commitId increase.")
                        idGenerator.increaseCommitId()
                    }
                    commitId
                }
                // The upload runs after IdGenerator.LOCK is released.
                LearningsUtils.log(5, "EventSender", "realUploadHistoryEvents. commitId = $minExpiredCommitId")
                eventSender.uploadByCommitId(minExpiredCommitId)
            }
            22 -> {
                val holder = target as InitHolder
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
