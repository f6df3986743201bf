/*
 * Pairs a runnable per key with a completion mark, runs the runnable once both exist in either
 * order, then forgets both. Every method locks the instance, so runnables run while the lock is
 * held.
 */
package appcore;

import androidx.collection.ArraySet;
import androidx.collection.ArrayMap;

/**
 * 按key注册的任务在该key完成后执行一次，执行后注册和完成状态都会清除
 */
public final class OnceTaskRunner {

    public static final class InstanceHolder {
        public static final OnceTaskRunner INSTANCE = new OnceTaskRunner();
    }

    public final ArrayMap<String, Runnable> runnables = new ArrayMap<>();
    public final ArraySet<String> completed = new ArraySet<>();

    /**
     * A second register for a key that is still waiting is ignored. If the key has already
     * completed, the task runs now: complete("a") followed by register("a", r) runs r inside
     * register.
     */
    public final void register(String key, Runnable runnable) {

        synchronized (this) {
            if (!this.runnables.containsKey(key)) {
                this.runnables.put(key, runnable);
                if (this.completed.contains(key)) {
                    runIfPresent(key);
                }
            }
        }
    }

    public final void complete(String key) {
        synchronized (this) {
            // A repeated complete before any registration is ignored.
            if (!this.completed.contains(key)) {
                this.completed.add(key);
                runIfPresent(key);
            }
        }
    }

    public final void runIfPresent(String key) {
        synchronized (this) {
            Runnable runnable = (Runnable) this.runnables.getOrDefault(key, null);
            if (runnable != null) {
                // The runnable runs before removal, so if it throws, the key stays both registered
                // and completed.
                runnable.run();
                this.runnables.remove(key);
                this.completed.remove(key);
            }
        }
    }
}
