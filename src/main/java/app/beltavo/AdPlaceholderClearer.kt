/*
 * Ignores its string argument and clears the ad placeholder image when the binding exists.
 */
package app.beltavo

class AdPlaceholderClearer(private val fragment: ColoringFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.drawBinding?.adPlaceholder?.setImageBitmap(null)
    }
}
