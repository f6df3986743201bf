/*
 * Runs one of three deferred jobs chosen by the opcode: 1 asks a UserTagConfigLoader for remote
 * config, 6 reports a last-activity event over a blocking OkHttp call, and 8 flips the vibration
 * setting and applies it to the VibrationManager. Target and payload are untyped and cast
 * separately in each branch, so whoever posts the runnable must pair them correctly. In opcode 6,
 * every failure path posts an opcode-28 DispatchRunnable onto the reporter's main handler,
 * carrying the same reporter and request data.
 */
package com.drarania.purchase.event

import android.os.Build
import app.base.Prefs
import app.task.UserBehaviorReporter
import app.dispatch5.DispatchRunnable
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import app.feedback.VibrationManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.paint.PushHelper
import push2.RequestData
import app.debug.SettingFragment
import usertag2.UserTagConfigLoader

/**
 * Runnable that performs one of several deferred tasks, selected by [opcode],
 * on the given [target] and [payload].
 */
class b_2(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each opcode expects its own target and payload types. A mismatched pair throws
     * ClassCastException, and any other opcode does nothing.
     */
    override fun run() {
        when (opcode) {
            // The payload may be null and is passed on as the callback unchanged.
            1 -> (target as UserTagConfigLoader).requestRemoteConfig(payload as UserTagConfigLoader.ConfigCallback?)
            6 -> {
                val behaviorReporter = target as UserBehaviorReporter
                val requestData = payload as RequestData
                // The handler is read up front so that each failure branch below can post its
                // follow-up onto the same handler.
                val mainHandler = behaviorReporter.mainHandler
                val jsonObject = JSONObject()
                try {
                    // Seconds since the epoch, narrowed to Int; for example, 1,700,000,000,123 ms
                    // becomes 1,700,000,000.
                    val timestamp = (System.currentTimeMillis() / 1000).toInt()
                    jsonObject.put("scope", "hermes")
                    jsonObject.put("type", "last_activity")
                    jsonObject.put("production_id", requestData.productionId)
                    jsonObject.put("luid", requestData.luid)
                    jsonObject.put("last_activity_time", timestamp)
                } catch (exception: Exception) {
                    // A failed put is only printed, and the request is still sent with whatever
                    // fields were set before it.
                    exception.printStackTrace()
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                val requestBuilder = Request.Builder()
                requestBuilder.post(requestBody)
                requestBuilder.addHeader("sdk_version", requestData.sdkVersion)
                // Produces a value such as "android/<API level> <extraInfo>/<appVersion>" from the
                // running SDK level and the request data.
                requestBuilder.addHeader("User-Agent", "android/" + Build.VERSION.SDK_INT + " " + requestData.extraInfo + "/" + requestData.appVersion)
                // The fixed endpoint goes through BaseUrls.rebase before it is used.
                requestBuilder.url(app.net.BaseUrls.rebase("https://push-api.example/track/v1/push-received"))
                val build = requestBuilder.build()
                try {
                    // execute() blocks the calling thread, so this opcode has to run off the
                    // Android main thread; only the follow-up work is posted to mainHandler.
                    val response = behaviorReporter.httpClient
                        .newCall(build)
                        .execute()
                    val body = response.body
                    // A missing body counts as a failure even when the status code is successful.
                    if (null == body) {
                        PushHelper.logDebug("user behavior request fail : body is null")
                        mainHandler.post(DispatchRunnable(28, behaviorReporter, requestData))
                    } else if (response.isSuccessful) {
                        PushHelper.logDebug("user behavior request successful :" + body.string())
                    } else {
                        PushHelper.logDebug("user behavior request fail :" + body.string())
                        mainHandler.post(DispatchRunnable(28, behaviorReporter, requestData))
                    }
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                    PushHelper.logDebug("user behavior request error :" + exception2.message)
                    mainHandler.post(DispatchRunnable(28, behaviorReporter, requestData))
                }
            }
            8 -> {
                val settingFragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                val llVibration = binding.llVibration
                // The value passed to bindSwitch is the inverse of the switch's current checked
                // state, under the "vibration_sw" key, and whatever bindSwitch returns is what
                // gets stored.
                Prefs.putBoolean(
                    "settings_vibrate",
                    settingFragment.run { llVibration.bindSwitch(!binding.llVibration.isChecked(), "vibration_sw") }
                )
                val instance = VibrationManager.instance.value
                // The setting is read back with a default of true. When it is on, the vibrator is
                // set up again; when it is off, both the vibrator reference and the canVibrate
                // flag are cleared.
                if (Prefs.getBoolean("settings_vibrate", true)) {
                    instance.initVibrator()
                } else {
                    instance.vibrator = null
                    instance.canVibrate = false
                }
            }
        }
    }
}
