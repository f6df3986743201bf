/*
 * Resets anonymous-user state in the platform's anonymous user manager. The identifier map key is
 * removed from the underlying preference store.
 */
package webchat.tasks;

import org.json.JSONArray;

import storage.KeyValueStorage;
import storage.PreferenceStore;
import users.AnonUserManager;

public final class AnonUserResetTask implements Runnable {

    public final WebchatHost owner;

    public AnonUserResetTask(final WebchatHost host) {
        owner = host;
    }

    @Override
    public final void run() {
        // Afterwards the user data is reset to an empty JSON object, and an empty JSON array is
        // saved through the same key-value storage.
        final AnonUserManager identity = owner.platform.anonUserManager;
        ((PreferenceStore) ((KeyValueStorage) identity.storage).store).remove("anon_user_id_map");
        ((KeyValueStorage) identity.storage).putString("anon_user_data", "{}");
        ((KeyValueStorage) identity.storage).saveJsonArray(new JSONArray());
    }
}
