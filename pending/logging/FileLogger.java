/*
 * Formats a tag-and-message line and sends it to logcat under one fixed tag. In debug mode it also
 * hands the line to an optional collector, which records it to a file through its executor. With
 * debug off, only errors reach logcat and nothing goes to the collector. The collector's stream is
 * opened in append mode on the first debug-mode log call, under a lock on the collector, and is
 * then reused. The interface methods map debug, warn and error to levels 1, 2 and 3.
 */
package logging;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Desc 方便输出的log类<br/>
 * 可以方便输出到不同的地方
 */
public final class FileLogger implements Logger2 {
    // 为false时只把error级别输出到logcat
    public final boolean debugEnabled;
    // 不为空时同时写入日志文件
    public Task collector;

    public FileLogger(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public final void log(int level, String tag, String msg, Throwable throwable) {
        String separator = " : ";
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(separator);
        sb.append(msg);
        String message = sb.toString();
        // With debug off, level 3 prints the message followed directly by the throwable's text,
        // with no separator: tag "A", msg "x" and cause "boom" give "A : xboom". All other levels
        // are dropped, and the collector is skipped.
        if (!this.debugEnabled) {
            if (level == 3) {
                Log.e("Helpshift",
                        new StringBuilder(message).append(throwable == null ? "" : throwable.getMessage()).toString());
            }
            return;
        }
        // Levels outside 0 to 3 match no case, so they skip logcat but still reach the collector
        // below.
        switch (level) {
            case 0:
                throw null;
            case 1:
                Log.d("Helpshift", message, throwable);
                break;
            case 2:
                Log.w("Helpshift", message, throwable);
                break;
            case 3:
                Log.e("Helpshift", message, throwable);
                break;
        }
        // Reading the field once into a local means a concurrent reassignment cannot change which
        // collector this call uses partway through.
        Task collector = this.collector;
        if (collector != null) {
            File file = collector.file;
            // Time and thread are captured here, on the calling thread, before the work moves to
            // the executor.
            long timestamp = System.currentTimeMillis();
            long threadId = Thread.currentThread().getId();
            // The lock makes two threads logging at once open only one append stream. If opening
            // fails, this record is dropped.
            synchronized (collector) {
                if (collector.stream == null) {
                    try {
                        collector.stream = new FileOutputStream(file, true);
                    } catch (Exception e) {
                        Log.e("Heplshift_LogCollector", "Error opening debug log file: " + file.getAbsolutePath(), e);
                        return;
                    }
                }
            }
            try {
                // If the submission is rejected, it is logged to logcat and the record is lost;
                // the caller never sees the exception.
                collector.executor.submit(new ApsHelper(collector, timestamp, threadId, level, message, throwable));
            } catch (Exception e) {
                Log.e("Heplshift_LogCollector", "Error submitting to executor", e);
            }
        }
    }

    @Override
    public final void debug(String tag, String msg, Exception exception) {
        log(1, tag, msg, exception);
    }

    @Override
    public final void e(String tag, String msg, Throwable throwable) {
        log(3, tag, msg, throwable);
    }

    @Override
    public final void w(String tag, String msg) {
        log(2, tag, msg, null);
    }
}
