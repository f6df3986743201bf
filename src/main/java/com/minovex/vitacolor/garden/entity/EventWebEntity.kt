/*
 * Pairs an event name with a Bundle of parameters, and jsonToBundle builds such a Bundle from a
 * JSONObject.
 */
package com.minovex.vitacolor.garden.entity

import android.os.Bundle
import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
data class EventWebEntity(
    val eventName: String,
    val eventParams: Bundle,
) {
    companion object {
        // Copies the string, boolean and numeric values of the JSON object into a Bundle.
        fun jsonToBundle(jsonObject: JSONObject): Bundle {
            val bd = Bundle()
            try {
                val keys: Iterator<String> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values of any other type, such as nested objects, arrays or JSON null, match
                    // none of the checks below and are left out.
                    val value: Any = jsonObject.get(key)
                    if (value is String) bd.putString(key, value)
                    if (value is Boolean) bd.putBoolean(key, value)
                    if (value is Int) bd.putInt(key, value)
                    if (value is Long) bd.putLong(key, value)
                    if (value is Double) bd.putDouble(key, value)
                }
            } catch (e: JSONException) {
                // On a JSONException, the keys copied so far stay in the returned Bundle.
                e.printStackTrace()
            }
            return bd
        }
    }

}
