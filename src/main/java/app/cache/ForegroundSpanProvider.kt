/*
 * Lambda object that builds a new foreground span with colour value 0.
 */
package app.cache

import android.text.style.ForegroundColorSpan

object ForegroundSpanProvider : () -> ForegroundColorSpan {
    override fun invoke(): ForegroundColorSpan {
        return ForegroundColorSpan(0)
    }
}
