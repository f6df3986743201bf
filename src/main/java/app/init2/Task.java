package app.init2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.properties.PropertiesManager;
import app.store.UserIdStore;
import app.tags.LocalTagSyncer;
import app.tags.RemoteTagSyncer;
import app.tags.TagSyncer;
import usertag.UserTagBridge;
import usertag2.UserTagConfigLoader;
import usertag2.UserTagResult;

/**
 * The user-tag SDK at work: it loads the stored tags, fetches the user's tags from the server and
 * applies them: stored, kept in the tag cache, sent as the learnings_user_tag_change event and set
 * as the learnings_user_tags event property of the analytics pipeline.
 */
public final class Task {
    public final InitConfig config;
    public final UserTagConfigLoader loader;
    public final TagCache cache = new TagCache();
    public final List<TagSyncer> syncers;

    public Task(InitConfig config) {
        this.config = config;
        this.loader = new UserTagConfigLoader(config);
        this.syncers = Arrays.asList(new LocalTagSyncer(cache), new RemoteTagSyncer(cache));
    }

    /** Loads the stored tags, then fetches; task_key_init_request completes either way. */
    public void start() {
        for (TagSyncer syncer : syncers) {
            syncer.sync(config);
        }
        InitRequestListener listener = new InitRequestListener(this);
        loader.getExecutor().execute(() -> loader.requestRemoteConfig(listener));
    }

    public void handleResult(UserTagResult result) {
        for (TagSyncer syncer : syncers) {
            syncer.applyRemoteTags(result);
        }
        Context context = config.context;
        if (result.prop != null && !TextUtils.isEmpty(result.prop.userId)) {
            UserIdStore.setUserId(context, result.prop.userId);
        }
        Bundle changed = new Bundle();
        JSONObject tags = new JSONObject();
        try {
            for (Map.Entry<String, String> tag : cache.getRemote().values().entrySet()) {
                changed.putString(tag.getKey(), tag.getValue());
                tags.put(tag.getKey(), tag.getValue());
            }
            for (Map.Entry<String, List<String>> group : cache.getRemote().lists().entrySet()) {
                changed.putString(group.getKey(), TextUtils.join(",", group.getValue()));
                tags.put(group.getKey(), TextUtils.join(",", group.getValue()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserTagBridge.sendEvent(changed);
        UserTagBridge.logUserTags(tags.toString());
        PropertiesManager properties = PropertiesManager.InstanceHolder.INSTANCE;
        if (properties.initialized) {
            properties.addEventProperty("learnings_user_tags", tags.toString());
        }
        // Those observing the user tags (AbUserTagManager) hear of the new config.
        ConfigManager.Holder.INSTANCE.update(result);
    }

}
