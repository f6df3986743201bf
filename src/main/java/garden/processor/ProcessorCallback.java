/*
 * Listener for a processor's start, stop and reset, plus its error and warning messages.
 */
package garden.processor;

import org.jetbrains.annotations.NotNull;

public interface ProcessorCallback {
    void onStart(@NotNull String str);
    void onStop();
    void onReset();
    void onError(@NotNull String str);
    void onWarning(@NotNull String str);
}
