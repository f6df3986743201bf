/*
 * Keeps in memory a list of per-event parameter rules and a set of event names, both rebuilt from
 * a JSON string by loadRules and read by getMatchedRuleType, so lookups find nothing until a load
 * has run. Each method first backs out when CrashTracker.isTracked reports this object. Each also
 * hands any escaping Throwable to CrashTracker.reportCrash instead of letting it propagate.
 */
package app.restrictive

import android.util.Log

import com.facebook.internal.j
import com.facebook.internal.v_2

import fensatix.CrashTracker

import settings.Preferences

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

object RestrictiveDataManager {
    var enabled = false

    val TAG: String? = RestrictiveDataManager::class.java.canonicalName

    val rules = ArrayList<RestrictiveRule?>()
    val processEventNames = CopyOnWriteArraySet<String>()

    fun getMatchedRuleType(eventName: String?, key: String?): String? {
		if (CrashTracker.isTracked(this)) return null
		try {
        try {
            // Walks a copy of rules, and the first rule whose eventName and key both match wins;
            // for example, eventName "purchase" with key "email" returns that rule's value for
            // "email", and no match returns null.
            for (rule in ArrayList(rules)) {
                if (rule != null && eventName == rule.eventName) {
                    for (ruleKey in rule.restrictiveParams.keys) {
                        if (key == ruleKey) {
                            return rule.restrictiveParams[ruleKey]
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", ex)
        }
			return null
		} catch (e: Throwable) {
			CrashTracker.reportCrash(this, e)
			return null
		}
    }

    fun loadRules() {
		if (CrashTracker.isTracked(this)) return
		try {
        try {
            // A null result stops loading before anything is cleared, so the previous rules stay
            // in place.
            val remoteConfig = j.h(Preferences.getApplicationId(), false) ?: return
            val rulesJsonString = remoteConfig.l
            if (rulesJsonString.isNullOrEmpty()) return

            val rulesJson = JSONObject(rulesJsonString)
            rules.clear()
            processEventNames.clear()
            for (eventName in rulesJson.keys()) {
                val eventRuleJson = rulesJson.getJSONObject(eventName) ?: continue
                val ruleJson = eventRuleJson.optJSONObject("restrictive_param")
                // An event holding only process_event_name, such as
                // {"purchase":{"process_event_name":1}}, adds "purchase" to processEventNames but
                // creates no rule.
                val rule = RestrictiveRule(eventName, hashMapOf())
                if (ruleJson != null) {
                    rule.restrictiveParams = v_2.h(ruleJson)
                    rules.add(rule)
                }
                // A value that is not a JSON object makes getJSONObject throw, which ends the loop
                // and leaves only the rules parsed so far.
                if (eventRuleJson.has("process_event_name")) {
                    processEventNames.add(rule.eventName)
                }
            }
        } catch (ignore: Exception) {
            Log.w(TAG, "loadRules failed", ignore)
        }
		} catch (e: Throwable) {
			CrashTracker.reportCrash(this, e)
		}
    }

    class RestrictiveRule(val eventName: String, var restrictiveParams: Map<String, String>)
}
