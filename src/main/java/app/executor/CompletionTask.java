package app.executor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a task for a TaskSubmitter: runs it and then sets done, so the submitter can hand its
 * caller a flag that turns true once the task has finished.
 */
public final class CompletionTask implements Runnable {
    public final Runnable task;

    public final AtomicBoolean done = new AtomicBoolean(false);

    public CompletionTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
        done.set(true);
    }
}
