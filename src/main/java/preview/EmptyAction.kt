/*
 * A no-op callback, used as the cancel action of the delete confirmation.
 */
package preview

internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
