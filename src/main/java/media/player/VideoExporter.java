package media.player;

import androidx.annotation.Nullable;

import kotlinx.coroutines.Job;

/**
 * One picture's video export, as its first-commit callers use it: the running job, cancelled when
 * the share dialog closes. The encoder behind it (video/pdf, paint/video and the native encoder)
 * is held in pending/, so nothing starts a job here yet.
 */
public class VideoExporter {

    @Nullable
    public Job job;

    /**
     * Stops the running export, if any; a second call does nothing.
     */
    public void cancel() {
        Job running = job;
        job = null;
        if (running != null) {
            running.cancel(null);
        }
    }
}
