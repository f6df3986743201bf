/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package app.debug

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
