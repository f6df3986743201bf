/*
 * Pauses the MediaCache behind the bridge's weak reference, doing nothing once that reference has
 * been cleared.
 */
package helpcenter.task;

public final class PausePresenterTask implements Runnable {

    private final HelpCenterBridge holder;

    public PausePresenterTask(HelpCenterBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MediaCache presenter = holder.viewRef.get();
        if (presenter != null) {
            presenter.pause();
        }
    }
}
