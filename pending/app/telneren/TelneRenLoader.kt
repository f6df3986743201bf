/*
 * Loads string sets from the array in settings field r, parsed the same way as in
 * RedactedParamsLoader. An entry needs both "key" and "value", and its value array becomes a set
 * through v_2.e. The entry keyed "_MTSDK_Default_" becomes defaultTelneRen, and every other key
 * goes into telneRenByScope. If a key repeats, the last entry wins.
 */
package app.telneren

import appsettings.Preferences
import com.facebook.internal.j
import com.facebook.internal.v_2
import fensatix.CrashTracker

object TelneRenLoader {
    @JvmField
    var initialized = false
    @JvmField
    var defaultTelneRen: HashSet<String> = hashSetOf()
    @JvmField
    var telneRenByScope = hashMapOf<String, HashSet<String>>()

    fun loadTelneRen() {
        if (CrashTracker.isTracked(this)) {
            return
        }
        try {
            val applicationId = Preferences.getApplicationId()

            val appSettings = j.h(applicationId, false) ?: return

            try {
                // Both are reset together before parsing. An exception mid-loop keeps the entries
                // stored so far and is not passed to CrashTracker.
                defaultTelneRen = hashSetOf()
                telneRenByScope = hashMapOf()
                val array = appSettings.r ?: return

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
                    val value = regexConfig.getJSONArray("value") ?: continue
                    val strValue = v_2.e(value) ?: continue

                    if (key == "_MTSDK_Default_") {
                        defaultTelneRen = strValue
                    } else {
                        telneRenByScope[key] = strValue
                    }
                }

            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashTracker.reportCrash(this, e)
        }

    }
}
