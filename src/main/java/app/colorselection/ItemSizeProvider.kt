/*
 * Returns the s1 dimension resource in whole pixels, resolved through the holder's context on each
 * call.
 */
package app.colorselection

import com.vitastudio.color.paint.free.coloring.number.R

class ItemSizeProvider(private val holder: ColorSelectionHolder) : () -> Int {
    override fun invoke(): Int {
        return holder.context.resources.getDimensionPixelSize(R.dimen.s1)
    }
}
