package app.abtest

import com.minovex.abtest.AbTestManager
import com.minovex.vitacolor.ColorApp

/**
 * The app's remote values from the A/B config, read through AbTestManager: Hint2time,
 * interInterval_LT, hide_finished_pic, dailypush_content, rose_theme, image_size, ... A value may
 * come as a number, a boolean or text; each getter gives its default when the key is absent or
 * does not read as the wanted type. The group id (which A/B bucket the user is in) can be set from
 * a push deep link or the debug menu.
 */
class HintConfig private constructor() {

    fun getRemoteValue(key: String, type: Class<*>, default: Any): Any {
        val value = AbTestManager.getInstance().get(key) ?: return default
        return when (type) {
            Int::class.java, Integer::class.java -> (value as? Number)?.toInt() ?: value.toString().trim().toIntOrNull() ?: default
            Long::class.java, java.lang.Long::class.java -> (value as? Number)?.toLong() ?: value.toString().trim().toLongOrNull() ?: default
            Boolean::class.java, java.lang.Boolean::class.java -> value as? Boolean ?: value.toString().trim().toBooleanStrictOrNull() ?: default
            String::class.java -> value.toString()
            else -> value
        }
    }

    fun getString(key: String, default: String): String = getRemoteValue(key, String::class.java, default) as String

    fun getBoolean(key: String): Boolean {
        val value = getRemoteValue(key, String::class.java, "false") as String
        return value.equals("true", true) || value == "1"
    }

    fun isEnabled(key: String): Boolean = getBoolean(key)

    fun isFlagEnabled(key: String): Boolean = getBoolean(key)

    fun setGroupId(groupId: String) = AbTestManager.getInstance().setGroupId(ColorApp.application, groupId)

    fun setDebugGroupId(groupId: String) = setGroupId(groupId)

    /** A push deep link's gid puts the user in that group. */
    fun setHint(groupId: String) = setGroupId(groupId)

    object PushConfigHolder {
        @get:JvmName("instanceValue")
        val instance: HintConfig get() = HintConfig.instance

        @JvmStatic
        fun get(): HintConfig = instance
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: HintConfig by lazy { HintConfig() }

        @JvmStatic
        fun getInstance(): HintConfig = instance

        @JvmStatic
        fun get(): HintConfig = instance
    }
}
