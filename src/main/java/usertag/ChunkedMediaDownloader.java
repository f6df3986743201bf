package usertag;

/**
 * The user-tag SDK's entry: the source of the user's common properties, set when the SDK starts;
 * null until then.
 */
public final class ChunkedMediaDownloader {
    public volatile RegionListener regionListener;

    public static final class Holder {
        public static final ChunkedMediaDownloader INSTANCE = new ChunkedMediaDownloader();
    }
}
