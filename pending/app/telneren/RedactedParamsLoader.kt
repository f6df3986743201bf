/*
 * Rebuilds redactedParamsByKey from the application's settings. It fetches the settings for the
 * stored application id through j.h and reads the JSON array in field q. Each entry's "key" string
 * is mapped to the set v_2.e builds from its "value" array. A parse error ends the load quietly,
 * and any other failure goes to CrashTracker.
 */
package app.telneren

import appsettings.Preferences
import com.facebook.internal.j
import com.facebook.internal.v_2
import fensatix.CrashTracker

object RedactedParamsLoader {
    @JvmField
    var initialized = false
    @JvmField
    var redactedParamsByKey = hashMapOf<String, HashSet<String>>()

    fun loadRedactedParams() {
        if (CrashTracker.isTracked(this)) {
            return
        }
        try {
            val applicationId = Preferences.getApplicationId()

            val appSettings = j.h(applicationId, false) ?: return

            try {
                // The map is cleared only after settings were found. A null j.h result keeps the
                // previous map, while a null or empty array leaves it empty.
                redactedParamsByKey = hashMapOf()
                val array = appSettings.q ?: return

                if (array.length() == 0) {
                    return
                }

                for (i in 0 until array.length()) {
                    val regexConfig = array.getJSONObject(i)

                    val hasKey = regexConfig.has("key")
                    val hasValue = regexConfig.has("value")

                    if (!hasKey || !hasValue) {
                        continue
                    }

                    val key = regexConfig.getString("key") ?: continue
                    val value = regexConfig.getJSONArray("value")
                    val strValue = v_2.e(value) ?: continue

                    redactedParamsByKey[key] = strValue
                }

            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashTracker.reportCrash(this, e)
        }

    }
}
