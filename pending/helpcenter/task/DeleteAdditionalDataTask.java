/*
 * Deletes named keys from the JSON object kept under "additional_hc_data" in the ConfigManager's
 * storage: the input's "data" array lists them, and the pruned object is written back. Empty or
 * invalid input, or nothing stored, returns without writing; parsing errors are reported through
 * LearningsUtils, not thrown.
 */
package helpcenter.task;

import org.json.JSONArray;
import org.json.JSONObject;

import app.learnings.util.LearningsUtils;
import app.util3.JsonUtils;
import app.util3.StringUtils;
import config.ConfigManager;
import storage.KeyValueStorage;

/**
 * Removes the keys listed under "data" from the stored additional help center data.
 */
public final class DeleteAdditionalDataTask implements Runnable {

    private final HelpCenterBridge holder;
    private final String data;

    public DeleteAdditionalDataTask(HelpCenterBridge holder, String data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        ConfigManager host = holder.configManager;
        String deleteConfigData = this.data;
        if (StringUtils.isEmpty(deleteConfigData) || !JsonUtils.isValidJson(deleteConfigData)) {
            return;
        }
        KeyValueStorage store = host.storage;
        String localConfigData = host.storage.getString("additional_hc_data");
        if (StringUtils.isEmpty(localConfigData)) {
            return;
        }
        try {
            // E.g. {"data":["a","x"]} against stored {"a":1,"b":2} writes {"b":2}; a missing
            // "data" array or a non-string element throws, so nothing is written.
            JSONArray dataKeys = new JSONObject(deleteConfigData).getJSONArray("data");
            JSONObject localConfig = new JSONObject(localConfigData);
            for (int i = 0; i < dataKeys.length(); i++) {
                String key = dataKeys.getString(i);
                if (localConfig.has(key)) {
                    localConfig.remove(key);
                }
            }
            // Written even when no listed key was present.
            store.putString("additional_hc_data", localConfig.toString());
        } catch (Exception e) {
            LearningsUtils.reportThrowable(
                    "ConfigMangr",
                    "error in deleting helpcenter data",
                    e);
        }
    }
}
