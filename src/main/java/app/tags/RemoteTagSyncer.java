/*
 * Keeps remote tags in two places, preference files and the remote section of the TagCache, using
 * one JSON format for both reading and writing. sync fills the cache from the files. It unwraps
 * single tags saved as objects with tag_id and tag_value, and list tags saved with tag_id and
 * tag_value_list. applyRemoteTags takes a server result and replaces the saved tags and the cached
 * tags in one go. A tags list rewrites the single-value file and a groups list rewrites the list
 * file. Because it writes the format that sync reads, the result is still there after a restart.
 */
package app.tags;

import android.app.Application;
import android.content.Context;

import app.init2.InitConfig;
import app.init2.TagCache;
import app.util.GsonUtils;

import appcore.AppInitializer;
import appcore.UserTagStore;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import usertag2.UserTagResult;

public final class RemoteTagSyncer extends BaseTagSyncer {
    public RemoteTagSyncer(TagCache store) {
        super(store);
    }

    @Override
    public void sync(final InitConfig cfg) {
        final UserTagStore userTagStore = UserTagStore.InstanceHolder.INSTANCE;
        final Context ctx = cfg.context;

        Map<String, ?> first = userTagStore.getStore(ctx, "user_tag_sdk_remote_sp_file").prefs.getAll();
        String jsonStr;

        String tagValue;
        if (first != null && !first.isEmpty()) {
            Map<String, String> remote = this.store.getRemote().values();

            for (Map.Entry<String, ?> object : first.entrySet()) {
                String tagKey = object.getKey();
                jsonStr = object.getValue().toString();
                try {
                    JSONObject jsonValue = new JSONObject(jsonStr);
                    // optString gives an empty string when tag_value is absent, and malformed JSON
                    // also ends with "". Either way the key is still put into the cache, with an
                    // empty value.
                    tagValue = jsonValue.optString("tag_value");
                } catch (Throwable e) {
                    e.printStackTrace();
                    tagValue = "";
                }
                remote.put(tagKey, tagValue);
            }
        }

        Map<String, ?> sec = UserTagStore.InstanceHolder.INSTANCE.getStore(ctx, "user_tag_list_sdk_remote_sp_file").prefs.getAll();

        String storedJson;
        if (sec != null && !sec.isEmpty()) {
            Map<String, List<String>> remoteLists = this.store.getRemote().lists();

            for (Map.Entry<String, ?> objectEntry : sec.entrySet()) {
                String tagKey = objectEntry.getKey();
                storedJson = objectEntry.getValue().toString();

                try {
                    JSONObject jsonValue = new JSONObject(storedJson);
                    JSONArray valueList = jsonValue.optJSONArray("tag_value_list");
                    // If tag_value_list is missing, optJSONArray returns null and this toString
                    // throws inside the try, so that case takes the same empty-string path as
                    // malformed JSON.
                    jsonStr = valueList.toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                    jsonStr = "";
                }

                List<String> values = GsonUtils.parseStringList(jsonStr);
                remoteLists.put(tagKey, values);
            }
        }
    }

    @Override
    public void applyRemoteTags(UserTagResult tagResult) {
        // Each section runs only when its list is present and not empty. A missing or empty list
        // leaves that file and map as they were and does not clear them.
        if (tagResult.prop != null) {
            if (tagResult.prop.tags != null) {
                if (!tagResult.prop.tags.isEmpty()) {
                    Application application = AppInitializer.InstanceHolder.INSTANCE.application;
                    UserTagStore.StorePrefs store = UserTagStore.InstanceHolder.INSTANCE.getStore(application, "user_tag_sdk_remote_sp_file");
                    Map<String, String> remote = this.store.getRemote().values();

                    // The file and the map are cleared before writing, so tags missing from the
                    // new result are dropped and not kept beside it.
                    store.prefs.edit().clear().apply();
                    remote.clear();

                    for (UserTagResult.Prop.Tag tag : tagResult.prop.tags) {
                        String tagId = tag.tagId;
                        // The map gets the plain value and the file gets the JSON wrapper. For
                        // example, id "lvl" with value "3" is saved as
                        // {"tag_id":"lvl","tag_value":"3"}, and sync later reads "3" back from it.
                        remote.put(tagId, tag.tagValue);

                        String jo;
                        try {
                            JSONObject tagJson = new JSONObject();
                            tagJson.put("tag_id", tag.tagId);
                            tagJson.put("tag_value", tag.tagValue);
                            jo = tagJson.toString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // If building the JSON fails, an empty string is saved, and sync then
                            // turns it into an empty tag value.
                            jo = "";
                        }

                        store.putString(tagId, jo);
                    }

                }
            }
        }

        // This section runs after the single-value one, so when a result has the same id in both
        // tags and groups, the list version is kept.
        if (tagResult.prop != null) {
            if (tagResult.prop.groups != null) {
                if (!tagResult.prop.groups.isEmpty()) {
                    Application application = AppInitializer.InstanceHolder.INSTANCE.application;
                    UserTagStore userTagStore = UserTagStore.InstanceHolder.INSTANCE;
                    UserTagStore.StorePrefs store = userTagStore.getStore(application, "user_tag_list_sdk_remote_sp_file");
                    Map<String, List<String>> lists = this.store.getRemote().lists();

                    store.prefs.edit().clear().apply();
                    lists.clear();
                    UserTagStore.StorePrefs store1 = userTagStore.getStore(application, "user_tag_sdk_remote_sp_file");
                    Map<String, String> remote = this.store.getRemote().values();

                    // A list tag replaces any single-value tag stored under the same id.
                    for (UserTagResult.Prop.UserTagGroup group : tagResult.prop.groups) {
                        String tagId = group.tagId;
                        lists.put(tagId, group.tagValueList);

                        String jo;
                        try {
                            JSONObject groupJson = new JSONObject();
                            groupJson.put("tag_id", group.tagId);
                            groupJson.put("tag_value_list", new JSONArray(group.tagValueList));
                            jo = groupJson.toString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            jo = "";
                        }

                        store.putString(tagId, jo);
                        // The id is removed from the single-value file and from the map as well,
                        // so sync will not bring the old single value back.
                        store1.prefs.edit().remove(tagId).apply();
                        remote.remove(tagId);
                    }

                }
            }
        }
    }
}
