/*
 * Passes a loaded user-tag config to its owning Task; on failure it does nothing and signals no
 * completion.
 */
package app.init2;

import usertag2.UserTagConfigLoader;
import usertag2.UserTagResult;

public final class InitResultListener implements UserTagConfigLoader.ConfigCallback {
    public final Task owner;

    public InitResultListener(Task d) {
        owner = d;
    }

    @Override
    public final void onLoaded(UserTagResult result) {
        owner.handleResult(result);
    }

    @Override
    public final void onFail() {
    }
}
