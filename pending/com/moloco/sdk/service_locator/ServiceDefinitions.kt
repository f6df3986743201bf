/*
 * Lazily builds analytics, lifecycle tracking and error reporting services on top of lower-level
 * locators. They form a chain: lifecycleService reads analyticsListener, which reads
 * analyticsService, so the first read of lifecycleService builds all three. errorService stands
 * apart and depends only on the config service, CoreServiceLocator and the shared HTTP client.
 */
package com.moloco.sdk.service_locator

import androidx.lifecycle.y_2
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.internal.error.api.ErrorReportingApi
import com.moloco.sdk.internal.services.AppLifecycleTrackerImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportServices

/**
 * Service definitions layer that instantiates services using factories from lower layers (CoreServiceLocator, EventTrackerLocator, and ConfigServices).
 */
internal object ServiceDefinitions {
    /**
     * EventTrackerLocator.events is read the first time
     * analyticsService is read.
     */
    internal val analyticsService = lazy {
        // createEventTracker is called once, when this lazy body first runs.
        AnalyticsServiceImpl(
            persistentTransport = PersistentTransportLocator.persistentTransport,
            eventTracker = EventTrackerLocator.createEventTracker(),
            events = EventTrackerLocator.events,
        )
    }
    val analyticsListener = lazy {
        SingleObserverBackgroundThenForegroundAnalyticsListener(
            analyticsService = analyticsService.value,
            coreService = CoreServiceLocator.coreService,
        )
    }
    val lifecycleService = lazy {
        AppLifecycleTrackerImpl(
            processLifecycleOwner = y_2.k.h,
            analyticsListener = analyticsListener.value,
        )
    }
    val errorService = lazy {
        // ErrorReportingApi gets the same PersistentTransportServices.httpRequestClient value that
        // InitTrackingApi uses, since that lazy yields one instance.
        ErrorReportingService(
            configService = ConfigServices.configService.value,
            errorTracker = ErrorReportingApi(
                coreService = CoreServiceLocator.coreService,
                httpRequestClient = PersistentTransportServices.httpRequestClient.value,
            ),
        )
    }
}
