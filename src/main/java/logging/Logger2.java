/*
 * Logging contract with debug, error and warning calls; warnings take no throwable, and debug
 * accepts only an Exception.
 */
package logging;

/**
 * 日志接口
 * 目前有两个实现，
 * 1. 统一调用方式
 * 2. 支持多种LOG的打印，支持写到文件
 */
public interface Logger2 {
    void debug(String tag, String message, Exception exception);

    void e(String tag, String message, Throwable throwable);

    void w(String tag, String message);
}
