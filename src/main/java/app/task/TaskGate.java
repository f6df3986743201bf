/*
 * Runs a keyed task once both its Runnable and its completion signal have arrived, in either
 * order. register stores the task and complete marks the key done. Whichever call comes second
 * triggers runPending, which runs the task and then removes both entries so the key can be used
 * again. Every step holds the gate's lock, so tasks run on the calling thread while the lock is
 * held.
 */
package app.task;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

public final class TaskGate {
    public final ArraySet done = new ArraySet<>();
    public final ArrayMap pending = new ArrayMap<>();
    public static volatile TaskGate instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create a single
     * gate.
     */
    public static TaskGate getInstance() {
        if (instance == null) {
            synchronized(TaskGate.class) {
                if (instance == null) {
                    instance = new TaskGate();
                }
            }
        }

        return instance;
    }

    public final void register(String taskKey, Runnable task) {
        synchronized(this) {
            // A second register for a key that is still pending is ignored, and the first task is
            // kept.
            if (this.pending.containsKey(taskKey)) {
                return;
            }

            this.pending.put(taskKey, task);
            if (this.done.contains(taskKey)) {
                this.runPending(taskKey);
            }
        }
    }

    public final void complete(String taskKey) {
        synchronized(this) {
            // A key marked done with no task yet stays done. For example, complete("a") followed
            // by register("a", r) runs r at once from inside register.
            if (this.done.contains(taskKey)) {
                return;
            }

            this.done.add(taskKey);
            this.runPending(taskKey);
        }
    }

    public final void runPending(String taskKey) {
        synchronized(this) {
            Runnable task = (Runnable)this.pending.getOrDefault(taskKey, null);
            if (task == null) {
                return;
            }
            task.run();

            // Removing the key from both collections resets it, so a later register and complete
            // with the same key run again.
            this.pending.remove(taskKey);
            this.done.remove(taskKey);
        }
    }
}
