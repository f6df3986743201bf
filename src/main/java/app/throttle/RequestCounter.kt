/*
 * Counts calls per type in memory and reports the limit once a type reaches 3, for example after
 * three increment calls; reset sets it back to 0.
 */
package app.throttle

import androidx.collection.ArrayMap

object RequestCounter {
    private val counters by lazy { ArrayMap<String, Int>() }

    fun isLimitReached(type: String): Boolean {
        return (counters.getOrDefault(type, 0) ?: 0) >= 3
    }

    fun increment(type: String) {
        val currentCount = counters.getOrDefault(type, 0) ?: 0
        counters[type] = currentCount + 1
    }

    // Resets the counter for the given type
    fun reset(type: String) {
        counters[type] = 0
    }
}
