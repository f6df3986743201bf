/*
 * Runnable that notifies the host's current chat view, if one is present, that the chat state
 * changed.
 */
package webchat.tasks;

public final class ChatStateTask implements Runnable {

    public final WebchatHost owner;

    public ChatStateTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        final WebchatView view = owner.viewRef.get();
        if (view != null) {
            view.onChatStateChanged();
        }
    }
}
