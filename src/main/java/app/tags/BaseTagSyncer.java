/*
 * Base for tag syncers. It holds the shared TagCache and gives empty defaults for remote results,
 * tag updates and ad fill events, so a subclass must supply only sync.
 */
package app.tags;

import android.content.Context;

import app.init2.TagCache;

import appcore.UserTagStore;

import java.util.Map;

import usertag.AdFillEvent;
import usertag2.UserTagResult;

public abstract class BaseTagSyncer implements TagSyncer {
    public final TagCache store;

    public BaseTagSyncer(TagCache store) {
        this.store = store;
    }

    /**
     * Gets the default store for the given context from the UserTagStore singleton.
     */
    public static UserTagStore.StorePrefs getPrefs(Context ctx) {
        return UserTagStore.InstanceHolder.INSTANCE.getDefault(ctx);
    }

    @Override
    public void applyRemoteTags(UserTagResult TagResult) {
    }

    @Override
    public void updateTags(Map<String, String> tags) {
    }

    @Override
    public void onEvent(AdFillEvent event) {
    }
}
