/*
 * Defers a ColoringFragment.showPaintView call with the stored position and cancel flag.
 */
package app.beltavo

internal class SetFragmentFlagAction(
    private val fragment: ColoringFragment, private val pos: Int, private val cancel: Boolean
) : () -> Unit {
    override fun invoke() {
        ColoringFragment.showPaintView(fragment, pos, cancel)
    }
}
