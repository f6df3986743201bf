/*
 * Gives short haptic taps through a single shared Vibrator. initVibrator reads the
 * "settings_vibrate" preference and the VIBRATE permission, then sets canVibrate,
 * vibratorAvailable and supportsAmplitude; vibrate does nothing unless canVibrate is true. The
 * shared instance runs initVibrator on first access.
 */
package app.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Vibrator
import app.base.Prefs
import android.os.VibrationEffect
import com.minovex.vitacolor.ColorApp

class VibrationManager {
    var vibrator: Vibrator? = null
    var canVibrate = false
    var vibratorAvailable = false
    private var supportsAmplitude = false

    @SuppressLint("MissingPermission")
    fun vibrate() {
        if (!canVibrate) {
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Sends a 30 ms pulse at amplitude 60 (range 1 to 255) when amplitude control
                // exists, otherwise at the device's default strength.
                vibrator?.vibrate(VibrationEffect.createOneShot(30L, if (supportsAmplitude) 60 else VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                // Before API 26 the duration-plus-AudioAttributes overload is used instead of
                // VibrationEffect.
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).build()
                vibrator?.vibrate(30L,audioAttributes)
            }
        } catch (t: Exception) {
            // A failed vibration is only logged, never rethrown to the caller.
            t.printStackTrace()
        }
    }

    fun initVibrator() {
        // Once a vibrator is stored, later calls do nothing; with the preference off it stays null
        // and every flag keeps its false default, so a later call reads the preference again.
        if (vibrator == null) {
            if (Prefs.getBoolean("settings_vibrate", true)) {
                vibrator = ColorApp
                    .application
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // On denial the vibrator is cleared, so the next initVibrator call checks again.
                if (PackageManager.PERMISSION_DENIED == ColorApp.application.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)) {
                    vibrator = null
                    canVibrate = false
                    supportsAmplitude = false
                    vibratorAvailable = false
                } else {
                    if (vibrator == null) {
                        canVibrate = false
                        supportsAmplitude = false
                        vibratorAvailable = false
                    } else if (!vibrator!!.hasVibrator()) {
                        canVibrate = false
                        vibratorAvailable = false
                    } else {
                        canVibrate = true
                        vibratorAvailable = true
                        // hasAmplitudeControl exists only from API 26, hence the version check
                        // before it.
                        supportsAmplitude =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator?.hasAmplitudeControl() == true
                    }
                }
            }
        }
    }

    companion object {
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VibrationManager().also { it.initVibrator() } }
    }
}
