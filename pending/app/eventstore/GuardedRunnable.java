/*
 * Wraps a Runnable with an int selector that decides how the task is carried out each time run()
 * is called. Both fields are set once in the constructor and never change, so one instance always
 * takes the same path.
 */
package app.eventstore;

import com.drarania.learningsanalyze.repository.database.Database;
import com.smaato.sdk.core.linkhandler.LinkHandler;

public final class GuardedRunnable implements Runnable {
   public final int kind;
   public final Runnable task;

    @Override
    public final void run() {
        int kind = this.kind;
        Runnable task = this.task;

        Database database;

        // kind 0 runs the task directly and only logs failures; any other kind is handed to LinkHandler
        switch (kind) {
            case 0:
                database = Database.instance;

                // A Throwable from the task is printed and swallowed rather than rethrown, so
                // run() returns normally either way.
                try {
                    task.run();
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            default:
                // Every kind other than 0 comes here, including negative values.
                LinkHandler.d(task);
        }

    }

    public GuardedRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

}
