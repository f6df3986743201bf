/*
 * Runnable that tells the host's current chat view, if one is present, to stop the chat.
 */
package webchat.tasks;

public final class ChatStopTask implements Runnable {

    public final WebchatHost owner;

    public ChatStopTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        final WebchatView view = owner.viewRef.get();
        if (view != null) {
            view.stopChat();
        }
    }
}
