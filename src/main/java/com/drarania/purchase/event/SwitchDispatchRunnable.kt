/*
 * Runs deferred ad-SDK and settings jobs chosen by the opcode. Opcode 1 completes ad mixer
 * start-up in a fixed order: it records the init time, sends an "adsdk_core_init" stats event with
 * device and SDK details, marks the mixer initialized, drains its queued tasks, notifies the
 * optional callback, and finally starts an ad-config fetch. Opcode 4 attaches a bonus-state
 * observer to the controller's view-model result and then shows loading. Opcode 5 flips the
 * automatic colour switch and stores the result in Prefs.
 */
package com.drarania.purchase.event

import adconfig.AdConfigManager
import adconfig.SdkEnvironment
import pi.InitCallback
import admixer.AdsdkInitCallback
import admanager.AdManager as Mixer
import adsdk.data.AdStats
import adsdk.data.DataRepository as AdsdkConfig
import adutil.InitTiming
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import evtarex.EvtaRexController
import androidx.lifecycle.Observer
import evtarex.BonusStateCallback
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import app.debug.SettingFragment
import com.drarania.abcenter.util.AbCenterAnalyzeUtil
import com.drarania.abcenter.util.AbCenterUtil
import mediation.MediationManager
import logging.LogUtils as SdkUtils
import app.remoteconfig.ConfigRequest

/**
 * Runnable that performs one of several deferred tasks, selected by [opcode],
 * on the given [target] and [payload].
 */
class a_2(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each opcode expects its own target and payload types. A mismatched pair throws
     * ClassCastException, and any other opcode does nothing.
     */
    override fun run() {
        when (opcode) {
            1 -> {
                val mixer = target as Mixer
                val mixerCallback = payload as InitCallback?
                var adAbTestTag = AdsdkConfig.Holder.INSTANCE.allTag
                // A null or empty tag becomes the empty string, so both the log line and the event
                // property always receive a non-null value.
                if (TextUtils.isEmpty(adAbTestTag)) {
                    adAbTestTag = ""
                }
                if (SdkUtils.isLoggingEnabled()) {
                    SdkUtils.logInfoIfEnabled("ADSDK.Mixer", "setEventProperty: adAbTestTag = $adAbTestTag")
                }
                AbCenterAnalyzeUtil.setEventProperty("adAbTestTag", adAbTestTag)
                // The init cost is the time elapsed since InitTiming.startTime. It is stored
                // before the bundle is built, so the event below reports it as init_cost in
                // milliseconds.
                InitTiming.initCost.set(System.currentTimeMillis() - InitTiming.startTime.get())
                // Any throwable while gathering or sending stats is only printed, so the steps
                // after this block still run.
                try {
                    val bundle = Bundle()
                    AdStats.putCommonParams(bundle)
                    val environment = SdkEnvironment.Holder.INSTANCE
                    bundle.putString("country", AbCenterUtil.getCountry(environment.context))
                    bundle.putInt("sample_number", AbCenterUtil.getGroupId(environment.context).toInt())
                    // Stays at -1.0 when no ActivityManager can be obtained.
                    var totalRam = -1.0
                    val manager =
                        environment.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    if (manager != null) {
                        val memoryInfo = ActivityManager.MemoryInfo()
                        manager.getMemoryInfo(memoryInfo)
                        // totalMem is in bytes, and dividing by 1E6 gives megabytes; for example,
                        // 4,000,000,000 bytes becomes 4000.0.
                        totalRam = (memoryInfo.totalMem / 1E6f).toDouble()
                    }
                    bundle.putDouble("RAM", totalRam)
                    bundle.putString("mediation", MediationManager.Holder.INSTANCE.getMediationName())
                    val context = environment.context
                    var versionName: String? = "unset"
                    try {
                        val packageInfo =
                            context.packageManager.getPackageInfo("com.google.android.webview", 0)
                        // PackageInfo.versionName may itself be null, in which case null is stored
                        // instead of "unset".
                        versionName = packageInfo.versionName
                    } catch (throwable: Throwable) {
                        // the version stays "unset" when the package is missing
                    }
                    val webViewVersion = versionName
                    bundle.putString("webview_version", webViewVersion)
                    val app = environment.context
                    // Reset so that a failed lookup of the Play services package does not report
                    // the WebView version by mistake.
                    versionName = "unset"
                    try {
                        val packageInfo = app.packageManager.getPackageInfo("com.google.android.gms", 0)
                        versionName = packageInfo.versionName
                    } catch (throwable: Throwable) {
                        // the version stays "unset" when the package is missing
                    }
                    val gmsVersion = versionName
                    bundle.putString("play_service_version", gmsVersion)
                    bundle.putString(
                        "strategy_id_list",
                        AdsdkConfig.Holder.INSTANCE.allStrategy
                    )
                    bundle.putDouble("config_cost", InitTiming.configCost.get().toDouble())
                    bundle.putDouble("init_cost", InitTiming.initCost.get().toDouble())
                    AdStats.sendEvent(bundle, "adsdk_core_init")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Set before the drain loop so that the queued tasks run against a mixer that is
                // already marked initialized.
                mixer.initialized = true
                // Tasks run one at a time on this thread, in first-in-first-out order. Because
                // pendingTasks is re-read on every pass, tasks added while the loop runs are also
                // run, and a null list ends the loop. A task that throws stops the loop and skips
                // every later step.
                while (true) {
                    val tasks = mixer.pendingTasks
                    if (tasks == null || tasks.isEmpty()) {
                        break
                    }
                    val runnable = tasks.removeAt(0) as Runnable
                    runnable.run()
                }
                // The callback is called only after every queued task has run, and only when a
                // callback was given.
                if (null != mixerCallback) {
                    mixerCallback.onSuccess()
                }
                val instance = AdConfigManager.Holder.INSTANCE
                val initCallback = AdsdkInitCallback()
                // no forced local config is given here, so the config is always fetched
                if (!TextUtils.isEmpty(null)) {
                    SdkUtils.logInfoIfEnabled("ADSDK_AdConfigManager", "forceLocal not update adConfig")
                } else {
                    // The fetch result goes to a new AdsdkInitCallback, not to mixerCallback,
                    // which has already been told of success.
                    instance.fetchConfig(
                        ConfigRequest(instance.requestContext, instance.requestParams),
                        initCallback
                    )
                }
            }
            4 -> {
                val controller = target as EvtaRexController
                val activity = payload as FragmentActivity
                val viewModel = controller.viewModel
                // If either the view model or its result is null, no observer is attached, but
                // loading is still shown.
                if (null != viewModel) {
                    val adResp = viewModel.resultCode
                    if (null != adResp) {
                        // The activity is passed as the lifecycle owner, so the observer is tied
                        // to that activity's lifecycle.
                        adResp.observe(activity, Observer<Int?>(BonusStateCallback(controller)))
                    }
                }
                controller.showLoading()
            }
            5 -> {
                val settingFragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                // Unlike the vibration setting, nothing is applied here beyond storing the
                // preference.
                val colorView = binding.llSwitchColor
                // The switch is flipped from its current checked state, and the value stored is
                // whatever bindSwitch returns, not the negated flag itself.
                Prefs.putBoolean(
                    "settings_auto_switch_color",
                    settingFragment.run { colorView.bindSwitch(!binding.llSwitchColor.isChecked(), "auto_switch_color_sw") }
                )
            }
        }
    }
}
