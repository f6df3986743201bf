/*
 * Performs a blocking network call that syncs an identity and its attributes, then passes the
 * response, identity and attributes to the manager's sync-response handler. Failures are reported
 * rather than rethrown, so the task ends without propagating any Exception; an expired session or
 * a disabled identity feature is also forwarded to the manager before reporting.
 */
package app.identity;

import com.helpshift.network.exception.HSRootApiException;
import com.helpshift.network.exception.a_2;

import app.learnings.util.LearningsUtils;
import app.network.IdentityApi;
import app.network.IdentityServiceAsync;

import request.RequestParams;

import java.util.HashMap;
import java.util.Map;

public final class IdentitySyncTask implements Runnable {
    public final Map attributes;
    public final BaseIdentity identity;
    public final IdentityApi client;
    public final RequestParams user;
    public final IdentityManager owner;

    public IdentitySyncTask(IdentityManager identityManager, IdentityServiceAsync apiService, RequestParams requestData, BaseIdentity identity, HashMap hashMap) {
        this.owner = identityManager;
        this.client = apiService;
        this.user = requestData;
        this.identity = identity;
        this.attributes = hashMap;
    }

    @Override
    public final void run() {
        IdentityManager manager = this.owner;
        IdentityApi apiService = this.client;
        RequestParams user = this.user;
        try {
            LearningsUtils.reportException("UsrMngr", "Triggering network call to sync identities and attributes.", null);
            // Both the request and the handler call sit in the try, so an exception thrown while
            // handling the response is reported the same way as a network failure.
            IdentityManager.handleSyncResponse(manager, apiService.execute(user), this.identity, this.attributes);
        } catch (Exception e) {
            if (e instanceof HSRootApiException) {
                HSRootApiException ex = (HSRootApiException) e;
                a_2 sessionExpired = a_2.SESSION_EXPIRED;
                a_2 errorType = ex.d;
                // Only an expired session or a disabled identity feature is passed on to the manager
                if (errorType == sessionExpired || errorType == a_2.IDENTITY_FEATURE_NOT_ENABLED) {
                    manager.handleApiError(errorType);
                }
            }
            // Reached for every caught exception, including the error types already forwarded
            // above.
            LearningsUtils.reportThrowable("UsrMngr", "Error syncing identity and attributes", e);
        }
    }
}
