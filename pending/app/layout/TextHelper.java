/*
 * Gathers unrelated static helpers for building strings, mixing hashes, naming HTTP methods,
 * filling maps and JSON objects, and reporting messages. It also acts as a Consumer and as a
 * listener-list event, and each of those callbacks makes a single call. No helper keeps state. The
 * helpers that take a StringBuilder append to it in place, so earlier contents stay and show up in
 * any string they return.
 */
package app.layout;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.ironsource.e8_2;
import com.mbridge.msdk.foundation.tools.ad_2;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.HashMap;

import listeners.ListenerList;

import org.json.JSONObject;

import player.PlayerListener;

public final class TextHelper implements Consumer, ListenerList.Event {

    /**
     * Casts value to an EventDispatcher and passes it, with the constant 3, to
     * DefaultDrmSession.a. A value of another type throws ClassCastException.
     */
    @Override // io.bidmachine.media3.common.util.Consumer
    public void accept(Object value) {
        DefaultDrmSession.a(3, (DrmSessionEventListener.EventDispatcher) value);
    }

    /**
     * Calling getClass only dereferences the cast listener. A null listener throws
     * NullPointerException, and any other PlayerListener returns with no effect.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).getClass();
    }

    /**
     * Returns the whole builder's text, not just the part appended here: a builder holding "x="
     * with true and ';' yields "x=true;".
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * As above, but for a float: a builder holding "w" with 1.5f and ',' yields "w1.5,".
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Writes into the caller's builder and returns nothing: for 3, "x", 4, ")" it appends "3x4)".
     */
    public static void appendMixed(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static String concatStrings(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public TextHelper() {
    }

    public TextHelper(PlayerListener.EventInfo eventInfo, com.google.android.exoplayer2.q_2 payload, int index) {
    }

    /**
     * int overflow wraps silently. For example, hashMix("a", 1, 31) is (97 + 1) * 31 = 3038.
     */
    public static int hashMix(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hashMixBool(true, 0, 31) is 1231
     * * 31 = 38161.
     */
    public static int hashMixBool(boolean value, int seed, int multiplier) {
        return (Boolean.hashCode(value) + seed) * multiplier;
    }

    /**
     * Maps 1, 2 and 3 to POST, GET and PUT. Any other code reaches throw null, which throws a
     * NullPointerException.
     */
    public static String httpMethodOrThrow(int method) {
        if (method != 1) {
            if (method != 2) {
                if (method != 3) {
                    throw null;
                }
                return "PUT";
            }
            return "GET";
        }
        return "POST";
    }

    /**
     * Uses the same mapping, but an unknown code returns the four-letter text "null" rather than a
     * null reference.
     */
    public static String httpMethodName(int method) {
        if (method == 1) {
            return "POST";
        }
        if (method == 2) {
            return "GET";
        }
        if (method == 3) {
            return "PUT";
        }
        return "null";
    }

    /**
     * Hands the error to e8_2.d().a, then returns a new builder seeded with prefix for the caller
     * to finish.
     */
    public static StringBuilder reportAndStart(Throwable error, String prefix) {
        e8_2.d().a(error);
        return new StringBuilder(prefix);
    }

    /**
     * The adapter logs the builder's full contents after message is added, so any text already in
     * the builder is logged too.
     */
    public static void logToAdapter(StringBuilder builder, String message, GoogleAdManagerMediationAdapter adapter) {
        builder.append(message);
        adapter.log(builder.toString());
    }

    /**
     * The ints are boxed to Integer and put in order, so if two keys are equal the later value
     * wins.
     */
    public static void putIntoMap(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * tag is passed first to ad_2.b even though it is the last parameter. The message is prefix
     * followed by suffix.
     */
    public static void reportMessage(String prefix, String suffix, String tag) {
        ad_2.b(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * For example, jsonPair("w", 320, "h", 50) gives {"w":320,"h":50}, and equal keys leave only
     * secondValue. put declares the checked JSONException, which the catch passes on unwrapped.
     */
    public static JSONObject jsonPair(String firstKey, int firstValue, String secondKey, int secondValue) {
        try {
            JSONObject object = new JSONObject();
            object.put(firstKey, firstValue);
            object.put(secondKey, secondValue);
            return object;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it neither checks nor converts. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
