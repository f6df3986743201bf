/*
 * Runnable that records in platform persistence that the push token has been synced.
 */
package webchat.tasks;

public final class PushTokenSyncTask implements Runnable {

    public final WebchatHost owner;

    public PushTokenSyncTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        owner.platform.persistence.putBoolean(Boolean.TRUE, "push_token_synced");
    }
}
