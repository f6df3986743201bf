/*
 * Forwards a loaded user-tag config to its owning Task, then marks the "task_key_init_request"
 * once-task complete on success or failure, so that step always ends.
 */
package app.init2;

import appcore.OnceTaskRunner;
import usertag2.UserTagConfigLoader;
import usertag2.UserTagResult;

public final class InitRequestListener implements UserTagConfigLoader.ConfigCallback {
    public final Task owner;

    public InitRequestListener(Task d) {
        owner = d;
    }

    @Override
    public final void onLoaded(UserTagResult result) {
        // The owner receives the result before the once-task is marked complete.
        owner.handleResult(result);
        OnceTaskRunner.InstanceHolder.INSTANCE.complete("task_key_init_request");
    }

    @Override
    public final void onFail() {
        OnceTaskRunner.InstanceHolder.INSTANCE.complete("task_key_init_request");
    }
}
