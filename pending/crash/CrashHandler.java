/*
 * Installs itself as the process-wide default uncaught exception handler when constructed, and
 * keeps the handler that was installed before. On a crash it notifies the callback first and then
 * passes the crash on to that earlier handler.
 */
package crash;

import androidx.annotation.NonNull;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public SessionListener callback;

    public static volatile CrashHandler instance;

    public CrashHandler() {
        // Read before the replacement below; reading afterwards would return this handler and make
        // it call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        try {
            if(callback != null) {
                // Exceptions from the callback are caught so they cannot stop the delegation in
                // finally.
                callback.onCrash();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            // The previously installed handler always gets the crash.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }


}
