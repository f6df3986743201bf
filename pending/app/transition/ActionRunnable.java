/*
 * When run, asks the popup controller to dismiss the target host view, passing the source popup
 * model's id as the key.
 */
package app.transition;

import models.PopupModel;

import views.HostView;

public final class ActionRunnable implements Runnable {
    public final PopupController host;
    public final PopupModel source;
    public final HostView target;

    public ActionRunnable(PopupController host, PopupModel source, HostView target) {
        this.host = host;
        this.source = source;
        this.target = target;
    }


    @Override
    public final void run() {
        String key = this.source.id;
        this.host.dismiss(this.target, key);
    }
}
