package com.minovex.abtest.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The A/B library's files: results and configs kept in the app's files folder, and the default
 * config shipped in the assets. A missing or unreadable file reads as null.
 */
public class IOUtil {

    public static boolean saveAbTestDataToDisk(Context context, String name, String data) {
        if (data == null) return false;
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AbTestLog.log("save " + name + " fail: " + e);
            return false;
        }
    }

    public static String loadAbTestDataFromDisk(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static String loadAbTestFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
