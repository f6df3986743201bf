package app.net;

/**
 * The one setting that points the app's servers elsewhere: the system property
 * {@code vitacolor.server} (e.g. {@code http://127.0.0.1:8080}). When set, the scheme and host of
 * every server URL are replaced by it and the path stays; when unset, the hosts in the code stand.
 */
public final class BaseUrls {
    public static final String PROPERTY = "vitacolor.server";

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
