/*
 * Sends a logout request for the given user parameters on whatever thread runs it, reporting any
 * exception instead of propagating it; there is no retry and the response is discarded.
 */
package app.identity;

import app.learnings.util.LearningsUtils;
import app.network.IdentityApi;
import app.network.JsonRequest;

import request.RequestParams;

public final class LogoutTask implements Runnable {
    public final IdentityApi service;
    public final RequestParams user;

    public LogoutTask(JsonRequest request, RequestParams user) {
        this.service = request;
        this.user = user;
    }

    @Override
    public final void run() {
        try {
            this.service.execute(this.user);
        } catch (Exception e) {
            LearningsUtils.reportThrowable("UsrMngr", "Netowrk Error in logging out user", e);
        }
    }
}
