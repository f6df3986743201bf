/*
 * Wipes the bridge's resource cache: t_2.r gets its cache location, then its preference store and
 * entries collection are cleared.
 */
package helpcenter.task;

import com.google.common.collect.t_2;

import cache.ResourceCache;
import storage.PreferenceStore;

public final class ClearCacheTask implements Runnable {

    private final HelpCenterBridge holder;

    public ClearCacheTask(HelpCenterBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ResourceCache host = holder.resourceCache;
        t_2.r(host.getCacheLocation());
        // Throws ClassCastException if store is another type.
        PreferenceStore store = (PreferenceStore) host.store;
        store.clearAll();
        host.entries.clear();
    }
}
