/*
 * Runs tasks on one shared background HandlerThread: the holder class creates the single instance
 * and its thread on the first get(), and run() queues tasks to execute there in posting order.
 */
package com.drarania.purchase.event;

import app.validation.AppUtils;

import android.os.Handler;
import android.os.HandlerThread;

public class EventWorker {
    private Handler mHandler;

    private EventWorker() {
        HandlerThread thread = AppUtils.startHandlerThread("learnings_purchase_worker");
        mHandler = new Handler(thread.getLooper());
    }

    public void run(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static class Holder {
        private static final EventWorker singleton = new EventWorker();

        private Holder() {}
    }

    public static EventWorker get() {
        return Holder.singleton;
    }

}
