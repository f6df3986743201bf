/*
 * Drives a session listener on the shared SessionTracker from activity lifecycle callbacks. The
 * first created activity starts the session. A start after every activity was stopped resumes it,
 * and reports a timeout first when the gap exceeds Task.timeout. A stop that leaves no started
 * activity pauses it. All state lives in tracker fields (initialized, startedCount, background,
 * lastBackgroundTime), so each callback reads what an earlier one wrote.
 */
package crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.AppInstance;
import task.Task;

public final class ActivityLifecycleTracker extends SessionTracker.ActivityCallbacks {
    public final SessionTracker tracker;

    public ActivityLifecycleTracker(SessionTracker tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedState) {
        AppInstance.getInstance();
        onEntryPointActivityStart(activity);
    }

    /**
     * Does its work once. initialized is set even when no listener is registered, so a listener
     * attached later never receives onSessionStart.
     */
    private void onEntryPointActivityStart(Activity activity){
        if (!tracker.initialized) {
            SessionTracker.handleIntent(tracker,activity.getIntent());
            if (tracker.listener != null) {
                tracker.listener.onSessionStart();
                tracker.refreshSession();
            }
            tracker.initialized = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppInstance.getInstance();
        // The count before the increment is compared.
        if (tracker.startedCount++ >= 0 && tracker.background) {
            // Example: two activities started and then both stopped leave startedCount at 0 with
            // background true; the next start raises the count to 1 and enters here.
            tracker.background = false;
            if (tracker.listener != null) {
                tracker.refreshSession();
                // The absolute difference means a clock moved backwards also counts toward the
                // timeout. onSessionTimeout always comes before handleIntent and onSessionResume.
                if (Math.abs(System.currentTimeMillis() - tracker.lastBackgroundTime)> Task.timeout) {
                    tracker.listener.onSessionTimeout();
                }
                SessionTracker.handleIntent(tracker,activity.getIntent());
                tracker.listener.onSessionResume();
            }
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppInstance.getInstance();
        tracker.startedCount--;
        // Zero or below counts as background, e.g. one started activity stopping takes
        // startedCount from 1 to 0.
        tracker.background = tracker.startedCount <= 0;
        if (tracker.background && tracker.listener != null) {
            tracker.lastBackgroundTime = System.currentTimeMillis();
            // A null token removes every pending callback and message on the handler.
            tracker.handler.removeCallbacksAndMessages(null);
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A failure here is only printed, so onSessionPause below still runs.
                try {
                    intent.removeExtra("hms_push_click_intent");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tracker.listener.onSessionPause();
        }
    }
}
