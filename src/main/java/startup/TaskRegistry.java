package startup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Start-up moments by key (e.g. "task_key_app_enter_front", the app's first coming to the
 * foreground) and the tasks waiting for them: a task added for a key that has finished runs at
 * once, otherwise it waits in the key's list until the key finishes. Lock on the registry to check
 * and add in one step.
 */
public final class TaskRegistry {
    /** The process's registry, made on first use. */
    public static volatile TaskRegistry instance;

    public final HashSet<String> finishedKeys = new HashSet<>();
    public final HashMap<String, List<Runnable>> pendingTasks = new HashMap<>();

    /** Marks the key finished and runs the tasks that waited for it, in the order they came. */
    public static void finish(String key) {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        TaskRegistry registry = instance;
        List<Runnable> tasks;
        synchronized (registry) {
            if (!registry.finishedKeys.add(key)) {
                return;
            }
            tasks = registry.pendingTasks.remove(key);
        }
        if (tasks != null) {
            for (Runnable task : new ArrayList<>(tasks)) {
                task.run();
            }
        }
    }
}
