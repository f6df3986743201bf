/*
 * Accepts Runnable tasks; each submit returns an implementation-defined AtomicBoolean.
 */
package app.executor;

import java.util.concurrent.atomic.AtomicBoolean;

public interface TaskSubmitter {
    AtomicBoolean submit(Runnable task);
}
