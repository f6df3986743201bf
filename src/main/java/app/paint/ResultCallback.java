/*
 * A callback with a success signal and an error signal whose exception may be null.
 */
package app.paint;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onSuccess();
    void onError(@Nullable Exception e);
}
