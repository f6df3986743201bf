/*
 * Owns a SoundPool of up to 10 streams and a background handler thread, built or torn down by
 * applySoundSetting from the "settings_sounds" preference. The shared instance applies the setting
 * on first access.
 */
package app.feedback

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import app.base.Prefs

class SoundManager {
    var soundEnabled = false
    var soundPool: SoundPool? = null
    val soundIds: SparseIntArray = SparseIntArray()
    var soundHandler: Handler? = null

    fun applySoundSetting() {
        // Sound stays off on API 25 whatever the preference says.
        if (Prefs.getBoolean("settings_sounds", true) && Build.VERSION.SDK_INT != 25) {
            soundEnabled = true
            // Creates the pool and thread only once; repeated calls while enabled reuse them.
            if (soundPool == null) {
                try {
                    soundPool = SoundPool.Builder().setMaxStreams(10)
                        .setAudioAttributes(
                            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build()
                        ).build()
                    val handlerThread = HandlerThread("SoundPlayer")
                    handlerThread.start()
                    soundHandler = Handler(handlerThread.looper)
                } catch (t: Exception) {}
            }
        } else {
            soundEnabled = false
            // Tear-down runs only if a pool exists; quitSafely lets the thread finish
            // already-queued messages before it stops.
            if (soundPool != null) {
                soundPool!!.release()
                soundPool = null
                soundIds.clear()
                soundHandler?.looper?.quitSafely()
            }
        }
    }

    companion object {
        /**
         * Synchronized lazy init ensures only one instance is created even if several threads ask
         * at once.
         */
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoundManager().also { it.applySoundSetting() } }
    }
}
