/*
 * Stand-in for the Helpshift SDK's task that sets the app's events listener on the core.
 */
package helpshift.setup;

import helpshift.core.HelpshiftCore;

public final class SetEventsListenerTask implements Runnable {
    private final AuthListener listener;

    public SetEventsListenerTask(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HelpshiftCore.instance.eventsListener = listener;
    }
}
