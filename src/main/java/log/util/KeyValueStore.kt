/*
 * Keeps values in one process-wide map and returns them by key, but only when the stored value's
 * class fits the type the caller asks for.
 */
package log.util

object KeyValueStore {
    val storage = HashMap<String, Any?>()

    /**
     * Returns null for a missing key or a key mapped to null; a stored value whose class does not
     * fit throws instead.
     */
    @Synchronized
    fun get(key: String, type: Class<*>): Any? {
        if (!storage.containsKey(key)) {
            return null
        }
        val defaultValue = storage[key]
        // Check if type of defaultValue is same as storage
        // Default types are long, float, int, boolean, String
        when (defaultValue) {
            null -> {
                return null
            }
            else -> {
                // A stored 5 is a boxed Int, so asking with Int::class.javaPrimitiveType or
                // Integer returns it, while asking for Long throws.
                val sameType = (defaultValue is Long && type == Long::class.javaPrimitiveType) ||
                    (defaultValue is Float && type == Float::class.javaPrimitiveType) ||
                    (defaultValue is Boolean && type == Boolean::class.javaPrimitiveType) ||
                    (defaultValue is Int && type == Int::class.javaPrimitiveType) ||
                    (defaultValue is String && type == String::class.java) ||
                    defaultValue.javaClass == type
                if (!sameType) {
                    throw IllegalArgumentException("Default and storage type are not same")
                }
            }
        }
        return defaultValue
    }
}
