/*
 * Singleton supplier that returns a new empty RectF on every call.
 */
package app.paint5

import android.graphics.RectF

object RectFFactory : () -> RectF {
    override fun invoke(): RectF = RectF()
}
