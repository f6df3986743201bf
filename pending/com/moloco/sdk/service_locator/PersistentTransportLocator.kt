/*
 * Holds lazily built singletons for the transport layer: a `ServiceProvider` backed by
 * `TransportService`, and a `PersistentTransport` driven by a `TransportStore` worker.
 * `persistentTransport` depends on `transportWorker`, so the first access to it builds the worker
 * too.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ServiceProvider
import com.moloco.sdk.internal.services.TransportService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.AndroidContextProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportWorker

/**
 * Service locator for PersistentTransport components.
 */
internal object PersistentTransportLocator {
    /**
     * Creates [ServiceProvider].
     */
    val transportService: ServiceProvider by lazy {
        // This is the transport handed to `EventTracker`; it reads `CoreServices.dataStoreService`
        // when first built.
        TransportService(
            context = AndroidContextProvider.getContext(null),
            dataStore = CoreServices.dataStoreService
        )
    }

    /**
     * Creates [TransportWorker].
     */
    val transportWorker: TransportWorker by lazy {
        TransportStore(
            context = AndroidContextProvider.getContext(null),
        )
    }

    /**
     * Creates [PersistentTransport] on top of [transportWorker].
     */
    val persistentTransport: PersistentTransport by lazy {
        PersistentTransport(
            worker = transportWorker
        )
    }

    /**
     * Returns the shared [PersistentTransport].
     */
    fun getPersistentTransport(): PersistentTransport {
        // Returns the same instance as the `persistentTransport` property, building it on the
        // first call.
        return persistentTransport
    }
}
