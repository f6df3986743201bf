/*
 * Deletes keys from the JSON object stored under local_storage_data in the config manager's
 * storage. The payload names the keys in a "data" array, and the pruned object is written back.
 */
package webchat.tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigManager;
import logging.LogUtils;
import storage.KeyValueStorage;
import app.util3.JsonUtils;
import app.util3.StringUtils;

public final class LocalStorageRemoveTask implements Runnable {

    public final WebchatHost owner;
    public final String data;

    public LocalStorageRemoveTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        final ConfigManager localEventHandler = owner.configManager;
        final String localData = data;
        // Empty or invalid JSON input is ignored without touching storage.
        if (!StringUtils.isEmpty(localData) && JsonUtils.isValidJson(localData)) {
            final KeyValueStorage localConfig = localEventHandler.storage;
            final String storedConfig = localConfig.getString("local_storage_data");
            // If nothing is stored, there is nothing to delete, so no write happens.
            if (!StringUtils.isEmpty(storedConfig)) {
                try {
                    final JSONObject json = new JSONObject(localData);
                    // The payload must be an object with a "data" array; otherwise a JSONException
                    // is thrown, and the task logs and stops.
                    final JSONArray dataArr = json.getJSONArray("data");
                    final JSONObject configJson = new JSONObject(storedConfig);

                    // Example: stored {"a":1,"b":2} with data ["b","z"] leaves {"a":1}; names that
                    // are absent are skipped.
                    for (int i = 0; i < dataArr.length(); i++) {
                        final String key = dataArr.getString(i);
                        if (configJson.has(key)) {
                            configJson.remove(key);
                        }
                    }

                    // The object is written back even if no key matched.
                    localConfig.putString("local_storage_data", configJson.toString());
                } catch (JSONException e) {
                    // Any parse failure leaves the stored string exactly as it was.
                    LogUtils.reportThrowable("ConfigMangr", "error in deleting local storage data", e);
                }
            }
        }
    }
}
