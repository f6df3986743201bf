/*
 * Routes Runnable tasks through its submitters: submit hands a task straight to
 * secondarySubmitter, while submitDeferred wraps it in a relay. The original task reaches
 * fallbackSubmitter only once secondarySubmitter actually runs that relay, so its start depends on
 * both submitters.
 */
package app.executor;

import com.google.common.collect.t_2;

import common.BreadcrumbEvent;

/**
 * 任务调度分发器
 * 持有三个任务提交器，可直接提交任务，也可经由次执行器中转后交给备用执行器
 */
public final class TaskDispatcher {
    // 同步锁对象
    public final Object lock = new Object();
    // 主执行器
    public final TaskSubmitter primarySubmitter;
    // 次执行器
    public final TaskSubmitter secondarySubmitter;
    // 备用执行器
    public final TaskSubmitter fallbackSubmitter;

    public TaskDispatcher(BreadcrumbEvent primary, BreadcrumbEvent secondary, t_2 fallback) {
        primarySubmitter = primary;
        secondarySubmitter = secondary;
        fallbackSubmitter = fallback;
    }

    /**
     * 执行延迟任务
     * 执行流程：
     * 1. 通过次执行器提交一个中转任务
     * 2. 中转任务运行时，再通过备用执行器提交原任务
     */
    public final void submitDeferred(final Runnable task) {
        // task must be final because the anonymous relay captures it; the AtomicBoolean from this
        // submit is discarded, so the caller gets no result.
        secondarySubmitter.submit(new Runnable() {
            @Override
            public void run() {
                // This runs on whatever thread secondarySubmitter uses; its AtomicBoolean result
                // is also dropped.
                fallbackSubmitter.submit(task);
            }
        });
    }

    /**
     * 任务提交
     * 直接通过次执行器提交任务
     */
    public final void submit(Runnable task) {
        secondarySubmitter.submit(task);
    }
}
