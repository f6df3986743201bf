/*
 * Runnable that empties the host's chat cache, both its persisted preference store and its
 * in-memory entries.
 */
package webchat.tasks;

import chat.ChatCache;
import storage.PreferenceStore;

public final class ChatResetTask implements Runnable {

    public final WebchatHost owner;

    public ChatResetTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        final ChatCache cache = owner.chatCache;
        com.google.common.collect.t_2.r(cache.getCachedData());
        ((PreferenceStore) cache.store).clear();
        // The persisted store is cleared before the in-memory entries, so both copies end up empty
        // once the task finishes.
        cache.entries.clear();
    }
}
