/*
 * Turns a two-argument callback into a background task: each call builds an o_2 action from the
 * constant 21, the year and the captured rows, then submits it to the shared executor and ignores
 * any exception from submission.
 */
package app.db

import androidx.room.o_2
import com.facebook.internal.v_2
import executors.Preferences
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class BatchInsertLambda(private val rows: List<Map<String, Any>>) : Lambda<Unit>(2), Function2<String, Int, Unit> {
    override fun invoke(name: String, year: Int) {
        val key = v_2.a
        val action = o_2(21, year, rows)
        try {
            Preferences.getExecutor().execute(action)
        } catch (e: Exception) {}
    }
}
