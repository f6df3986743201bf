/*
 * Adds the input JSON object's keys to the object stored under "additional_hc_data", writing the
 * result back to the ConfigManager's storage. Empty or invalid input is ignored; parsing errors
 * are reported through LearningsUtils and leave storage untouched.
 */
package helpcenter.task;

import java.util.Iterator;

import org.json.JSONObject;

import app.learnings.util.LearningsUtils;
import app.util3.StringUtils;
import app.util3.JsonUtils;
import storage.KeyValueStorage;

/**
 * Merges the keys of the given JSON object into the stored additional help center data.
 */
public final class StoreAdditionalDataTask implements Runnable {

    private final HelpCenterBridge holder;
    private final String data;

    public StoreAdditionalDataTask(HelpCenterBridge holder, String data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        KeyValueStorage store = holder.configManager.storage;
        String toAdd = this.data;
        if (StringUtils.isEmpty(toAdd) || !JsonUtils.isValidJson(toAdd)) {
            return;
        }
        try {
            // This local shadows the field: it holds the stored text, while toAdd holds the input.
            String data = store.getString("additional_hc_data");
            if (StringUtils.isNotEmpty(data)) {
                JSONObject original = new JSONObject(toAdd);
                JSONObject origData = new JSONObject(data);
                Iterator<String> iterator = original.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Incoming values win: stored {"a":1,"c":5} plus input {"a":2,"b":3} gives a
                    // 2, b 3, c 5.
                    origData.put(key, original.get(key));
                }
                store.putString("additional_hc_data", origData.toString());
            } else {
                // With nothing stored, the input text is saved as is, without being parsed as an
                // object.
                store.putString("additional_hc_data", toAdd);
            }
        } catch (Exception e) {
            LearningsUtils.reportThrowable(
                    "ConfigMangr",
                    "error in storing additional Helpcenter data",
                    e);
        }
    }
}
