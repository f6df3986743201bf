/*
 * Supplies a lazily created, shared Gson. Its exclusion strategy drops every field annotated with
 * Expose and never skips a class; all other fields follow Gson's default handling.
 */
package app.util2

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

object JsonUtils {
    @JvmField
    val gson: Lazy<Gson> = lazy(GsonFactory)

    private object GsonFactory : () -> Gson {
        override fun invoke(): Gson = GsonBuilder().setExclusionStrategies(
            ExposeExclusionStrategy()
        ).create()
    }

    class ExposeExclusionStrategy : ExclusionStrategy {

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }

        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return f.getAnnotation(Expose::class.java) != null
        }
    }
}
