/*
 * Calls FinishFragment.animateContent on its fragment with 0f and then 1f when invoked.
 */
package app.sharing

class FinishFadeInAction(private val fragment: FinishFragment) : () -> Unit {
    override fun invoke() {
        FinishFragment.animateContent(fragment, 0f, 1f)
    }
}
