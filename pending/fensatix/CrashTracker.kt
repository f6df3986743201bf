/*
 * Records objects that reported a crash in a set with weak keys and, when crash reporting is
 * switched on in the settings, passes the throwable to two reporting helpers. Nothing is recorded
 * or reported until enabled is set to true.
 */
package fensatix

import settings.Preferences
import settings.ShieldSettings
import crashreport.ChunkedMediaDownloader
import crashreport.CommunityFetchContinuation

import java.util.Collections
import java.util.WeakHashMap

object CrashTracker {
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun isTracked(target: Any): Boolean = trackedObjects.contains(target)

    @JvmStatic
    fun reportCrash(target: Any, throwable: Throwable?) {
        if (!enabled) return
        // The target is recorded even when crash reporting is off in the settings, so isTracked
        // reflects every target reported while enabled is true.
        trackedObjects.add(target)

        val localPrefs = Preferences.INSTANCE

        if (ShieldSettings.isCrashReportingEnabled()) {
            ChunkedMediaDownloader.process(throwable)
            val errorTag = CommunityFetchContinuation.Tag.FensaTix
            CommunityFetchContinuation(throwable, errorTag).save()
        }

    }
}
