/*
 * Runs one of several startup jobs chosen by the integer b, reading its inputs from the untyped
 * fields c_5, d and f, which each branch casts to the types it needs. Kind 17 passes an
 * ObserveConfig to ConfigParser. Kind 18 picks a mediation adapter and schedules ad setup behind
 * the app-foreground key in TaskRegistry. Kind 19 builds an ad config result for a callback, and
 * kind 20 shows a rating dialog. A field of the wrong type throws ClassCastException inside run.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView

import adconfig.ConfigLoader
import admanager.AdManager
import app.config.ConfigParser
import app.dispatch5.DispatchRunnable
import app.grt.ObserveConfig
import max.MaxAdapter
import mediation.MediationManager
import app.remoteconfig.AbstractConfigProcessor
import app.remoteconfig.ConfigSource
import common.score.DialogScoreManager
import pi.InitCallback
import startup.TaskRegistry

import androidx.fragment.app.FragmentActivity

import com.google.common.collect.t_2
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.purchase.event.a_2 as SwitchDispatchRunnable
import com.minovex.adsdk.core.config.model.AdConfigResult




/**
 * The fields mean different things for each b; for 18, c_5 is the AdManager, d the mediation name
 * and f an optional InitCallback.
 */
class p_2(@JvmField val b:Int,@JvmField val c_5: Any?,@JvmField val d: Any?,@JvmField val f: Any?): Runnable{
    override fun run() {
        // Any b without a branch here does nothing; the kinds that reached SDK internals were
        // dropped with them.
        when(b){
            17-> ConfigParser.requestRemoteConfig(d as ObserveConfig)
            18->{
                val adManager=c_5 as AdManager
                val mediation=d as String
                val mCallback=f as InitCallback?
                val mediationManager = MediationManager.Holder.INSTANCE
                // The name is stored even when it matches neither case below; the adapter then
                // keeps whatever value it already had.
                mediationManager.mediationName = mediation
                when(mediation){
                    "max"-> mediationManager.adapter = MaxAdapter()
                    "inhouse"-> mediationManager.adapter = t_2(0)
                }
                // Creates the shared registry lazily; the second null check inside the lock stops
                // two threads that both saw null from each creating an instance.
                if (TaskRegistry.instance == null) {
                    synchronized(TaskRegistry::class.java) {
                        if (TaskRegistry.instance == null) {
                            TaskRegistry.instance = TaskRegistry()
                        }
                    }
                }
                val registry = TaskRegistry.instance
                val task = SwitchDispatchRunnable(1, adManager, mCallback)
                // runs at once when the app already came to the foreground, otherwise waits in the queue for that key
                synchronized(registry) {
                    if (registry.finishedKeys.contains("task_key_app_enter_front")) {
                        task.run()
                    } else if (registry.pendingTasks.containsKey("task_key_app_enter_front")) {
                        (registry.pendingTasks.getOrDefault("task_key_app_enter_front", null) as MutableList<Runnable>).add(task)
                    } else {
                        // The first task for this key starts a new list, and later tasks are
                        // appended to it by the branch above.
                        val list = ArrayList<Runnable>()
                        list.add(task)
                        registry.pendingTasks.put("task_key_app_enter_front", list)
                    }
                }
                // This runs whether the task above ran or was queued, so in the queued case ad
                // networks start before the foreground step; with no adapter it is skipped.
                mediationManager.adapter?.initAdNetworks()
            }
            19->{
                val processor=c_5 as ConfigSource
                val abTagData=d as AbUserTagData?
                val mCallback=f as ConfigLoader.Callback?

                try {
                    // Any failure here, including a failed cast to AbstractConfigProcessor, goes
                    // to onFailure instead of escaping run.
                    val result: AdConfigResult? = (processor as AbstractConfigProcessor).generateResult(abTagData)
                    if (mCallback != null) {
                        mCallback.onSuccess(result)
                    }
                } catch (t: Throwable) {
                    if (mCallback != null) {
                        mCallback.onFailure(t)
                    }
                }
            }
            20 ->{
                val scoreManager=c_5 as DialogScoreManager
                scoreManager.showRateDialog(d as FragmentActivity,f as String?)
                (scoreManager.mainHandler.value as Handler).removeCallbacksAndMessages(null)
            }
            else -> {}
        }
    }
}
