/*
 * Wraps class lookup, method lookup and method invocation so that failures come back as null. Each
 * call first returns null at once if CrashTracker tracks this object. Expected misses return null
 * quietly. Any other Throwable is reported to CrashTracker and also yields null, so callers must
 * null-check every result.
 */
package reflection

import fensatix.CrashTracker
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    const val NONE = 0

    @JvmStatic
    fun classForName(className: String): Class<*>? {
        if (CrashTracker.isTracked(ReflectionHelper::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashTracker.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg paramTypes: Class<*>): Method? {
        if (CrashTracker.isTracked(ReflectionHelper::class.java)) return null
        return try {
            clazz.getDeclaredMethod(name, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashTracker.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, name: String, vararg paramTypes: Class<*>): Method? {
        if (CrashTracker.isTracked(ReflectionHelper::class.java)) return null
        return try {
            clazz.getMethod(name, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashTracker.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(method: Method, clazz: Class<*>, target: Any?, vararg args: Any?): Any? {
        if (CrashTracker.isTracked(ReflectionHelper::class.java)) return null
        return try {
            // A non-null target is cast to clazz first, so a receiver of the wrong type throws
            // ClassCastException, which the outer catch reports; a null target passes through as
            // for a static method.
            val receiver = if (target != null) clazz.cast(target) else target
            try {
                method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashTracker.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }
}
