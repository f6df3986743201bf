/*
 * Merges a JSON object payload into the JSON string stored under local_storage_data in the config
 * manager's storage. Incoming keys overwrite stored ones. If nothing is stored yet, the payload
 * becomes the stored value as-is.
 */
package webchat.tasks;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigManager;
import logging.LogUtils;
import storage.KeyValueStorage;
import app.util3.JsonUtils;
import app.util3.StringUtils;

public final class LocalStorageMergeTask implements Runnable {

    public final WebchatHost owner;
    public final String data;

    public LocalStorageMergeTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        final ConfigManager localEventHandler = owner.configManager;
        final KeyValueStorage localConfig = localEventHandler.storage;
        final String localData = data;
        // Empty or invalid JSON input is ignored entirely, leaving the stored value untouched.
        if (!StringUtils.isEmpty(localData) && JsonUtils.isValidJson(localData)) {
            try {
                final String storedConfig = localConfig.getString("local_storage_data");
                // A non-empty stored value means merging; otherwise the first write just copies
                // the payload.
                if (StringUtils.isNotEmpty(storedConfig)) {
                    final JSONObject json = new JSONObject(localData);
                    final JSONObject configJson = new JSONObject(storedConfig);
                    // Incoming values win on conflicts: stored {"a":1,"b":2} merged with
                    // {"b":3,"c":4} gives {"a":1,"b":3,"c":4}.
                    for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                        final String key = iterator.next();
                        configJson.put(key, json.get(key));
                    }
                    localConfig.putString("local_storage_data", configJson.toString());
                } else  {
                    // Stored verbatim, so the payload's own formatting is kept.
                    localConfig.putString("local_storage_data", localData);
                }
            } catch (JSONException e) {
                // A parse error, such as a stored value that is not a JSON object, is logged, and
                // the stored value stays unchanged.
                LogUtils.reportThrowable("ConfigMangr", "error in storing local storage data", e);
            }
        }
    }
}
