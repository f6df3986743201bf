/*
 * Lazily wires the init tracking API and the init services to their dependencies, and holds a
 * shared SdkCore reference.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SdkCore
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.init.InitTrackingService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.SdkScopeProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportServices
import kotlin.jvm.Volatile

internal object InitServices {
    /**
     * Volatile makes a write to sdkCore visible to reads on other threads.
     */
    @Volatile
    var sdkCore: SdkCore? = null

    val initTrackingApi = lazy {
        InitTrackingApi(
            ApplicationContext().packageName,
            PersistentTransportServices.httpRequestClient.value,
        )
    }

    /**
     * The first read also builds the core data store and storage services.
     */
    val initService = lazy {
        InitService(
            dataStoreService = CoreServices.dataStoreService.value,
            storageService = CoreServices.storageService.value,
            userTrackerService = EventTrackerLocator.userTracker,
            sdkScope = SdkScopeProvider.sdkScope(),
        )
    }

    /**
     * Reading this builds initService first if needed, so both share one InitService.
     */
    val initTrackingService = lazy {
        InitTrackingService(
            initService = initService.value,
        )
    }
}
