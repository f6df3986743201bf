package com.drarania.purchase.listener.proxy;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs billing results on the main thread, where the library's callers expect them.
 */
final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
