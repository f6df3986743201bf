package com.drarania.purchase.event;

import com.drarania.purchase.InitParameter;
import com.drarania.purchase.PurchaseLogUtil;

/**
 * Sends the purchase library's events to the host app's listener, one at a time on the library's
 * worker thread. Events sent before init are dropped.
 */
public class EventManager {
    private static final String TAG = "Purchase_EventManager";
    private IEventListener eventListener;
    private String productionId;

    public static class Holder {
        private static final EventManager singleton = new EventManager();

        private Holder() {
        }
    }

    private EventManager() {
    }

    public static EventManager get() {
        return Holder.singleton;
    }

    public void init(InitParameter initParameter) {
        eventListener = initParameter.getEventListener();
        productionId = initParameter.getProductionId();
    }

    public void sendEvent(EventBuilder eventBuilder) {
        final IEventListener listener = eventListener;
        if (listener == null) {
            PurchaseLogUtil.log(TAG, "not init, event dropped");
            return;
        }
        final String id = productionId;
        EventWorker.get().run(() -> listener.onEvent(eventBuilder.build(id)));
    }
}
