/*
 * A shared callback that does nothing when invoked.
 */
package preview

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
