/*
 * Receives start, progress as a count out of a total, failure with code and message, and
 * completion.
 */
package media.player;

import org.jetbrains.annotations.NotNull;

public interface ProgressListener {

    void onProgress(int progress, int total);

    void onFailure(int desc, @NotNull String msg);

    void onStart();

    void onComplete();

}
