/*
 * Stand-in for the Helpshift support-chat SDK's core (its support servers and chat screens cannot be had here).
 * Only the members the app calls: installed state, the task runner and the UI controller. It holds the events
 * listener the app sets and tells it the unread count of agent replies, which stays 0 with no support server.
 */
package helpshift.core;

import android.os.Handler;
import android.os.Looper;

import helpshift.setup.AuthListener;

import java.util.HashMap;

public final class HelpshiftCore {
    public static HelpshiftCore instance;

    public final TaskRunner taskRunner = new TaskRunner();
    public final UiController uiController = new UiController();
    public AuthListener eventsListener;
    public int unreadCount;

    public static boolean isInstalled() {
        return instance != null;
    }

    /** Tells the events listener, if any, an event with its data. */
    public void sendEvent(String name, HashMap<String, Object> data) {
        if (eventsListener != null) {
            eventsListener.onEvent(name, data);
        }
    }

    public static final class TaskRunner {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /** Runs the task in order with the others; the stand-in runs it at once. */
        public void runSerial(Runnable task) {
            task.run();
        }

        public void runOnUiThread(Runnable task) {
            mainHandler.post(task);
        }
    }

    public static final class UiController {
        public boolean preparedForUi;

        public void prepareForUi() {
            preparedForUi = true;
        }
    }
}
