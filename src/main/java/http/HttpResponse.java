package http;

/**
 * The outcome of one upload: the HTTP code (0 when the request failed before an answer), the body,
 * and the commit id whose events were sent.
 */
public final class HttpResponse {
    public int responseCode;
    public String body;
    public long commitId;
}
