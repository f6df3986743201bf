/*
 * Immutable holder that ties a numeric request id and a name to the callback for that request.
 */
package app.data;

import callback.RequestCallback;

public final class RequestInfo {

    public final int requestId;
    public final String name;
    public final RequestCallback callback;

    public RequestInfo(int requestId, String name, RequestCallback callback) {
        this.requestId = requestId;
        this.name = name;
        this.callback = callback;
    }
}
