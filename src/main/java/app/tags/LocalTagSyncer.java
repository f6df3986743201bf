/*
 * Copies tags saved on the device into the local section of the TagCache. Single-value tags come
 * from one preference file and list tags from another. Each entry overwrites the cache entry under
 * the same key, and cache keys missing from the files are kept.
 */
package app.tags;

import android.content.Context;

import app.init2.InitConfig;
import app.init2.TagCache;
import app.util.GsonUtils;

import appcore.UserTagStore;

import java.util.List;
import java.util.Map;

public final class LocalTagSyncer extends BaseTagSyncer {
    public LocalTagSyncer(TagCache store) {
        super(store);
    }

    @Override
    public void sync(final InitConfig cfg) {
        final UserTagStore userTagStore = UserTagStore.InstanceHolder.INSTANCE;
        final Context ctx = cfg.context;

        Map<String, ?> first = userTagStore.getStore(ctx, "user_tag_sdk_local_sp_file").prefs.getAll();

        // A null or empty file leaves the cache as it was.
        if (first != null && !first.isEmpty()) {
            Map<String, String> lcl = this.store.getLocal().values();

            for (Map.Entry<String, ?> me : first.entrySet()) {
                String key = me.getKey();
                // toString turns preference types that are not strings into text, so an int 5 is
                // stored as "5".
                String value = me.getValue().toString();
                lcl.put(key, value);
            }
        }

        Map<String, ?> sec = UserTagStore.InstanceHolder.INSTANCE.getStore(ctx, "user_tag_list_sdk_local_sp_file").prefs.getAll();

        if (sec != null && !sec.isEmpty()) {
            Map<String, List<String>> lcl = this.store.getLocal().lists();

            for (Map.Entry<String, ?> me : sec.entrySet()) {
                String key = me.getKey();
                Object objValue = me.getValue();
                // Each stored value is read as a JSON array string and parsed into a list of
                // strings.
                List<String> value = GsonUtils.parseStringList(objValue.toString());
                lcl.put(key, value);
            }
        }
    }
}
