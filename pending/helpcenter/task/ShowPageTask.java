/*
 * Points the weakly held presenter at a new page: reset, then load the URL, then show, in that
 * order; a cleared reference skips all three.
 */
package helpcenter.task;

public final class ShowPageTask implements Runnable {

    private final HelpCenterBridge holder;
    private final String url;

    public ShowPageTask(HelpCenterBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void run() {
        MediaCache presenter = holder.viewRef.get();
        if (presenter != null) {
            presenter.reset();
            presenter.loadPage(url);
            presenter.show();
        }
    }
}
