package com.drarania.purchase.event;

import android.os.Bundle;

/**
 * Where the host app takes the purchase library's events (one per buy outcome) to send on.
 */
public interface IEventListener {
    void onEvent(Bundle event);
}
