/*
 * Lets an event through at most once per instance. The first consume call flips the shared
 * consumed flag and hands a ConsumeOnceRunnable holding the value to the dispatcher, which later
 * calls onEvent. Any later call is only reported.
 */
package app.util3;

import java.util.concurrent.atomic.AtomicBoolean;

import app.executor.TaskDispatcher;
import app.learnings.util.LearningsUtils;

public abstract class ConsumeOnceListener<T>
{
    public final AtomicBoolean consumed = new AtomicBoolean(false);
    public final TaskDispatcher dispatcher;

    public ConsumeOnceListener(TaskDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public final void consume(Boolean value)
    {
        final int hashCode = this.hashCode();
        // compareAndSet makes the check and the set one atomic step, so two racing callers cannot
        // both submit a runnable.
        if (consumed.compareAndSet(false, true))
        {
            consumed.set(true);
            ConsumeOnceRunnable consumer = new ConsumeOnceRunnable(this, hashCode, value);
            dispatcher.submitDeferred(consumer);
        }
        else
        {
            LearningsUtils.reportException("ConsumeOnceListener", "Skipping consume of event in callback: " + hashCode, null);
        }
    }

    public abstract void onEvent(T value);
}
