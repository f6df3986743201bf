/*
 * Runnable that forwards a chat session payload string to the host's current chat view, if one is
 * present.
 */
package webchat.tasks;

public final class ChatSessionTask implements Runnable {

    public final WebchatHost owner;
    public final String data;

    public ChatSessionTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        final WebchatView view = owner.viewRef.get();
        // Without a view, the session data is simply discarded.
        if (view != null) {
            view.onChatSession(data);
        }
    }
}
