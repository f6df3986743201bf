/*
 * Runnable that asks the chat view, if the host's reference currently holds one, to flush its
 * chat.
 */
package webchat.tasks;

public final class ChatFlushTask implements Runnable {

    public final WebchatHost owner;

    public ChatFlushTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        final WebchatView view = owner.viewRef.get();
        // When the reference yields null, the task does nothing.
        if (view != null) {
            view.flushChat();
        }
    }
}
