/*
 * Stateless action with an empty body; the survey dialog uses it for its cancel button.
 */
package app.startup.task

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
