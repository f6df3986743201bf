/*
 * A shared Handler on the main looper; runnables posted to it run on the UI thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程相关的操作
 */

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
