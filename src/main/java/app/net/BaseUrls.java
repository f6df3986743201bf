package app.net;

/**
 * The one setting that points the app's servers elsewhere: the system property
 * {@code vitacolor.server} (e.g. {@code http://127.0.0.1:8080}). When set, the scheme and host of
 * every server URL are replaced by it and the path stays; when unset, the hosts in the code stand.
 */
public final class BaseUrls {
    public static final String PROPERTY = "vitacolor.server";

    /**
     * Rebases each request of an OkHttp client as it goes out (ApiClient's: the content API and the pictures'
     * zips), so the setting in force at the request counts, not the one at the client's making.
     */
    public static final okhttp3.Interceptor INTERCEPTOR = chain -> {
        okhttp3.Request request = chain.request();
        String url = rebase(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    };

    private BaseUrls() {
    }

    public static String rebase(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int pathStart = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
