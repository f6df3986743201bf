/*
 * Creates a new Point at the origin on every call.
 */
package app.paintcolor

import android.graphics.Point

object PointFactory : () -> Point {
    override fun invoke() = Point()
}
