/*
 * A shared consumer that takes an InputAction and does nothing with it.
 */
package app.ui3

class NoOpConsumer : Function1<InputAction, Unit> {
    override fun invoke(it: InputAction) {
        // No operation
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpConsumer()
    }
}
