/*
 * Static helpers that read an InputStream fully into a UTF-8 string, close any Closeable while
 * swallowing IOException, and write a Bitmap to a file as JPEG at quality 75. readStreamToString
 * and saveBitmap release their streams through closeQuietly in a finally block, so the streams are
 * closed even when the work fails. Stack traces from closeQuietly and saveBitmap print only when
 * DebugConfig.enabled is set.
 */
package app.image2;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import debug.DebugConfig;

/** Stream, file and bitmap helpers. */
public final class IoUtils {

    /** Reads the whole stream as UTF-8 and closes both streams; returns null if reading fails. */
    public static String readStreamToString(InputStream source) {
        String payload = null;
        InputStream input = source;
        ByteArrayOutputStream buffer = null;
        byte[] bytes = null;
        try {
            // Reads in 32 KB chunks, and each write copies only bytesRead bytes, so a short last
            // chunk adds no stale bytes from the earlier read.
            bytes = new byte[32768];
            buffer = new ByteArrayOutputStream();
            int bytesRead;
            while ((bytesRead = input.read(bytes)) != -1) {
                buffer.write(bytes, 0, bytesRead);
            }
            bytes = buffer.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Clearing bytes makes the method return null instead of a partial string when a read
            // fails midway.
            bytes = null;
        } finally {
            // The caller's stream is closed here as well, so it cannot be read again after this
            // call.
            closeQuietly(input);
            closeQuietly(buffer);
        }

        if (bytes != null) {
            try {
                payload = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }

        return payload;
    }

    public static void closeQuietly(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException ex) {
                if (DebugConfig.enabled) ex.printStackTrace();
            }
        }
    }

    /** Compresses the bitmap as JPEG into the given file. */
    public static void saveBitmap(Bitmap bitmap, File target) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output);
        } catch (Exception ex) {
            if (DebugConfig.enabled) ex.printStackTrace();
        } finally {
            closeQuietly(output);
        }
    }
}
