/*
 * Runnable that hands a chat message payload string to the host's current chat view, if one is
 * present.
 */
package webchat.tasks;

public final class ChatMessageTask implements Runnable {

    public final WebchatHost owner;
    /**
     * Raw payload, passed to the view unparsed and unchanged.
     */
    public final String data;

    public ChatMessageTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        // With no view present, the message is dropped rather than queued.
        final WebchatView view = owner.viewRef.get();
        if (view != null) {
            view.onChatMessage(data);
        }
    }
}
