package qi;

/**
 * An ad SDK error: a numeric code and a message. Load failures use 2010 with a "load_fail:"
 * message, show failures 2110 with "show_fail:", adapter init failures 1002.
 */
public class AdError2 {
    public static final AdError2 NETWORK_ERROR = new AdError2(2010, "load_fail:network error");
    public static final AdError2 NO_FILL = new AdError2(2010, "load_fail:no fill");
    public static final AdError2 TIMEOUT = new AdError2(2010, "load_fail:timeout");
    /**
     * A failure that is kept out of the fill-error event; AdStats compares against this instance.
     */
    public static final AdError2 NOT_REPORTED = new AdError2(2010, "load_fail:not reported");

    public final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError2{code=" + code + ", message=" + message + "}";
    }
}
