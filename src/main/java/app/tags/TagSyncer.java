/*
 * Contract for tag sources: load tags at startup, apply server results, accept tag updates and
 * handle ad fill events.
 */
package app.tags;

import app.init2.InitConfig;

import java.util.Map;

import usertag.AdFillEvent;
import usertag2.UserTagResult;

public interface TagSyncer {
    void sync(final InitConfig cfg);

    void applyRemoteTags(UserTagResult tagResult);

    void updateTags(Map<String, String> tags);

    void onEvent(AdFillEvent event);
}
