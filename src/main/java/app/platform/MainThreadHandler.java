package app.platform;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared Handler on the main looper, so posted Runnables run on the UI thread.
 */
public final class MainThreadHandler {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
