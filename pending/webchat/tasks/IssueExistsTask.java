/*
 * Reads an issueExists flag from a JSON payload and persists it as the
 * show-chat-icon-in-help-center setting. When the flag is true, it also evicts the current user's
 * identifier from the identity manager's cached identifiers.
 */
package webchat.tasks;

import org.json.JSONObject;

import app.identity.IdentityManager;
import logging.LogUtils;

public final class IssueExistsTask implements Runnable {

    public final WebchatHost owner;
    public final String data;

    public IssueExistsTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        final WebchatHost host = owner;
        try {
            // A missing issueExists key yields false, so the stored setting is turned off;
            // malformed JSON throws instead.
            final boolean shouldShowChatInHC = new JSONObject(data).optBoolean("issueExists", false);
            host.platform.persistence.putBoolean(shouldShowChatInHC, "show_chat_icon_in_helpcenter");
            // The cache eviction happens only for true; a false result just writes the setting.
            if (shouldShowChatInHC) {
                final String userIdentifier = IdentityManager.getUserIdentifier(host.platform.persistence);
                IdentityManager.cachedIdentifiers.remove(userIdentifier);
            }
        } catch (Exception e) {
            // Any failure, including a JSON parse error, is logged, and the evicting step is
            // skipped.
            LogUtils.reportThrowable("wbEvntHndlr", "error in getting the issue exist flag", e);
        }
    }
}
