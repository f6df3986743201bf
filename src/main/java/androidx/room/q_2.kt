/*
 * Times named user actions and reports finished ones as performance events; only kind 15 is
 * handled, with c as the action name, d its ActionType and f the scene. Each action's
 * RecordActionData lives in TraceRegistry's shared log-action map, so separate runs for the same
 * name build on one another. Ordinal 0 creates a fresh record, 2 restarts its clock, and 1 and 3
 * to 5 add elapsed time, with 3 to 5 then dropping the entry. Except for PAUSE and RESUME, each
 * run sends the scene, event name and cost time to PerfMonitor.analytics when a sender is set.
 */
package androidx.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.webkit.ValueCallback
import android.widget.ImageView


import adsdk.data.DataRepository
import analytics.event.EventSender
import analytics.PerfMonitor
import app.config.ConfigParser
import util.CountryCodeUtil
import app.grt.ObserveConfig
import app.analytics.ActionType
import app.analytics.RecordActionData
import app.analytics.TraceRegistry
import mediaplayer.CommonUtils



import java.io.InputStream
import java.util.concurrent.BlockingQueue

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import org.json.JSONObject

/**
 * Runnable that dispatches on b. The two constructors put their arguments into different fields,
 * so the same call has to be built with a matching constructor.
 */
class q_2:Runnable{
        @JvmField val b:Int
        @JvmField val d: Any?
        @JvmField val c: Any?
        @JvmField val f: Any?

        constructor(kind:Int,first: Any?,second: Any?,third: Any?){
                this.b=kind
                this.d=first
                this.c=second
                this.f=third
        }

        /**
         * The order differs from the first constructor: q_2(x, "name", 15, y) fills the same
         * fields as q_2(15, x, "name", y).
         */
        constructor(first:Any?,text:String?,kind: Int,third:Any?){
                this.b=kind
                this.c=text
                this.d=first
                this.f=third
        }

        override fun run() {
                when(b){
                        15->{
                                val actionName=c as String
                                val actionType=d as ActionType
                                val scene=f as String
                                // The record is read before the switch, so each branch acts on
                                // whatever an earlier run stored under this name.
                                var map = TraceRegistry.getLogActionMap()
                                var recordAction: RecordActionData? = map.get(actionName) as RecordActionData?
                                when (actionType.ordinal) {
                                        // This replaces any existing record, so a repeated
                                        // ordinal-0 call for the same name discards the time
                                        // gathered so far.
                                        0 -> {
                                                recordAction = RecordActionData(scene, null, actionType, System.currentTimeMillis())
                                                TraceRegistry.getLogActionMap().put(actionName, recordAction)
                                        }
                                        1 -> {
                                                // A missing record, such as when no ordinal-0 call
                                                // came first, is skipped without error.
                                                if (recordAction != null) {
                                                        recordAction.accumulateTime()
                                                }
                                        }
                                        2 -> {
                                                if (recordAction != null) {
                                                        recordAction.startTime = System.currentTimeMillis()
                                                }
                                        }
                                        // These ordinals close the action: they add the last
                                        // stretch of time and remove the entry, so a later call
                                        // with the same name finds nothing.
                                        3, 4, 5 -> {
                                                if (recordAction != null) {
                                                        recordAction.accumulateTime()
                                                }
                                                TraceRegistry.getLogActionMap().remove(actionName)
                                        }
                                }
                                // PAUSE and RESUME only adjust the stored record and send no
                                // event.
                                if (actionType == ActionType.PAUSE || actionType == ActionType.RESUME) {
                                        return
                                }
                                // -1 marks an action with no record, for example one that was
                                // never created, and is sent as the duration.
                                val duration = if (recordAction != null) recordAction.costTime else -1L
                                val analytics: EventSender? = PerfMonitor.analytics
                                if (analytics != null) {
                                        val bundle = androidx.core.os.bundleOf("scene" to scene)
                                        bundle.putString("action", actionType.eventName)
                                        // costTime is a Long and is narrowed to Int for the
                                        // bundle.
                                        bundle.putInt("duration", duration.toInt())
                                        analytics.sendEvent("perf_monitor_available", bundle)
                                }
                        }
                }
        }
}
