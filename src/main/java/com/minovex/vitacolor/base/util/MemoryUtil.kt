package com.minovex.vitacolor.base.util

object MemoryUtil {

    /**
     * Device memory tier classification.
     *
     * @see DeviceTier
     */
    private val tierLazy = lazy(DeviceTier)

    private var cachedLowMemory: Boolean? = null

    /**
     * Returns true unless the device is classified in the highest tier.
     *
     * Cached per-process: the device tier does not change at runtime.
     */
    fun isLowMemoryDevice(): Boolean {
        cachedLowMemory?.let { return it }

        // Only tier 2 counts as not low memory. Tiers 0, 1 and -1 all count as low.
        val result = tierLazy.value != 2
        cachedLowMemory = result
        return result
    }

    class JvmMemoryAllocException : Exception()
}
