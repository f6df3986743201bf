package app.paint

import android.graphics.Point

/**
 * Supplies a new empty Point for the lazy point property.
 */
internal object PointSupplier: Function0<Point> {

    override operator fun invoke(): Point = Point()
}
