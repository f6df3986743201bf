/*
 * Holds named tasks in a shared singleton and runs the task stored for the app entering the
 * foreground, once, removing it afterwards.
 */
package app.runtime;

import collection.ScaleMap;
import collection.TaskNameMap;

/**
 * 应用任务队列管理。
 */
public final class TaskQueue {

    public final ScaleMap tasks;
    
    public final TaskNameMap taskNames;

    public final void runEnterFrontTask() {
        synchronized (this) {
            // Removal follows run() inside the lock, so if the task throws, both entries stay and
            // it runs again on the next call.
            Runnable task = (Runnable)tasks.getOrDefault("task_key_app_enter_front", null);
            if (task == null) {
                return;
            }
            task.run();
            tasks.remove("task_key_app_enter_front");
            taskNames.remove("task_key_app_enter_front");
        }
    }

    public TaskQueue() {
        tasks = new ScaleMap<>();
        taskNames = new TaskNameMap<>();
    }

    public static final class TaskQueueHolder {
        public static final TaskQueue INSTANCE = new TaskQueue();
    }

}
