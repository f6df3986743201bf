package image.loader;

/**
 * Handle returned by each ImageLoader load call; cancel stops that load.
 */
public interface LoadTask {

    /**
     * Stops the task.
     */
    void cancel();

}
