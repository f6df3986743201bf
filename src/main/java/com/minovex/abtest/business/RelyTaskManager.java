package com.minovex.abtest.business;

import com.minovex.abtest.util.AbThreadUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks that rely on the app being in the foreground (e.g. the remote config request): run at once
 * when it is, otherwise kept by key (a later task replaces an earlier one) and run on the UI thread
 * when the app comes back.
 */
public class RelyTaskManager {
    private final Map<String, Runnable> pending = new LinkedHashMap<>();

    private RelyTaskManager() {
    }

    public static RelyTaskManager get() {
        return Holder.instance;
    }

    public void dealTask(String key, Runnable task) {
        if (AbLifecycleManager.get().isForeground()) {
            AbThreadUtil.runOnUiThread(task);
            return;
        }
        synchronized (pending) {
            pending.put(key, task);
        }
    }

    void onForeground() {
        List<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending.values());
            pending.clear();
        }
        for (Runnable task : tasks) {
            AbThreadUtil.runOnUiThread(task);
        }
    }

    public static final class Holder {
        private static final RelyTaskManager instance = new RelyTaskManager();

        private Holder() {
        }
    }
}
