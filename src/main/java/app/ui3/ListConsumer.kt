/*
 * A shared consumer that takes a list and ignores it entirely.
 */
package app.ui3

class ListConsumer : Function1<List<Any?>, Unit> {
    override fun invoke(it: List<Any?>) {
        // No operation
    }

    companion object {
        @JvmField
        val INSTANCE = ListConsumer()
    }
}
