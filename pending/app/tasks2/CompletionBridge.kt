/*
 * Passes a deferred value's outcome into a future completer when it is called with a throwable or
 * with null. A cancellation exception cancels the completer's future. Any other throwable becomes
 * the future's exception. Null delivers the deferred's completed result. Each path first marks the
 * completer as attempted. It clears the tag, future and cancellationFuture only when the delegate
 * accepts the outcome.
 */
package app.tasks2

import coroutines.DeferredValue
import futures.FutureCompleter

import java.util.concurrent.CancellationException

class CompletionBridge(
    val completer: FutureCompleter<Any>,
    val deferred: DeferredValue<Any>
) : Function1<Throwable?, Unit> {
    override operator fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                completer.attemptedSetting = true
                val future = completer.future
                // A null future or a refused cancel leaves these fields as they are.
                if (future != null && future.delegate.cancel(true)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            } else {
                completer.attemptedSetting = true
                val future = completer.future
                if (future != null && future.delegate.setException(throwable)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
        } else {
            // The null-throwable path is the success branch, so the result is read before the
            // completer is marked.
            val result = deferred.getCompleted()
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.set(result)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        }
    }
}
