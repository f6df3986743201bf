package com.minovex.abtest.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The A/B library's two threads: one worker for requests and merges, and the main thread for
 * results.
 */
public class AbThreadUtil {
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnSingleThread(Runnable runnable) {
        SINGLE.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
