/*
 * Builds a new Handler on the main Looper on each call.
 */
package app.cache

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
