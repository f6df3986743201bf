/*
 * Runs an anonymous-user login as a task: it logs an event describing the identity, then, if the
 * manager allows a login, fetches a token and hands it with the active identity to the manager's
 * login handler, reporting failure to the login listener when no token is available.
 */
package app.identity;

import userdata.IdentityData;

import callbacks.LoginCallback;

import analytics.EventLogger;

import app.util3.StringUtils;

public final class AnonymousLoginTask implements Runnable {
    public final String eventName;
    public final IdentityData identityData;
    public final IdentityManager owner;

    public AnonymousLoginTask(IdentityManager identityManager, IdentityData identityData) {
        this.owner = identityManager;
        eventName = "sdkx_login_with_anonymous_user";
        this.identityData = identityData;
    }

    @Override
    public final void run() {
        IdentityManager manager = this.owner;
        EventLogger eventLogger = manager.eventLogger;
        String eventName = this.eventName;
        IdentityData identityData = this.identityData;
        eventLogger.logEvent(eventName, IdentityManager.toEventData(identityData));
        // The event is logged before this check, so it is recorded even when no login follows.
        if (!manager.shouldLogin()) {
            return;
        }
        String s = manager.tokenProvider.getToken();
        if (StringUtils.isEmpty(s)) {
            manager.loginListener.onFailure();
            return;
        }
        LoginCallback callback = new LoginCallback(manager);
        manager.loginHandler.login(manager, s, manager.getActiveIdentity(), false, callback);
    }
}
