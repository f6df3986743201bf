package app.util3;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small string and stream helpers of the util3 family.
 */
public final class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Closes the resource, ignoring a null one and any error in closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
