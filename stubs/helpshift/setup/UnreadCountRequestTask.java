/*
 * Stand-in for the Helpshift SDK's unread-count request: with no support server, it tells the events listener
 * the count the stand-in core holds, as the "receivedUnreadMessageCount" event.
 */
package helpshift.setup;

import helpshift.core.HelpshiftCore;

import java.util.HashMap;

public final class UnreadCountRequestTask implements Runnable {
    private final HelpshiftCore core;

    public UnreadCountRequestTask(HelpshiftCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("count", core.unreadCount);
        core.sendEvent("receivedUnreadMessageCount", data);
    }
}
