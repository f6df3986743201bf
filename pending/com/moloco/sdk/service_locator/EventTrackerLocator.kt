/*
 * Wires the event tracker. Lazy singletons hold the user data store, the user tracker and the
 * events service. A factory assembles an `EventTracker` from these and from `CoreServices`,
 * `PersistentTransportLocator` and `CoreServiceLocator`. Reading `userTracker` first builds
 * `userTrackerRepository`, which in turn builds `DataStoreLocator.preferencesStore`.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.internal.services.events.EventsService
import com.moloco.sdk.internal.services.usertracker.UserDataStore
import com.moloco.sdk.internal.services.usertracker.UserDataStoreAdapter
import com.moloco.sdk.internal.services.usertracker.UserTrackerConfig
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.SdkEventsService

/**
 * Service locator for EventTracker components.
 */
internal object EventTrackerLocator {
    /**
     * Creates [UserDataStore].
     */
    val userTrackerRepository: UserDataStore by lazy {
        UserDataStoreAdapter(DataStoreLocator.preferencesStore)
    }

    /**
     * Creates [UserTrackerService].
     */
    val userTracker: UserTrackerService by lazy {
        // `UserTrackerConfig` is passed in as the id generator, and ids are persisted through the
        // shared repository.
        UserTrackerServiceImpl(
            idGenerator = UserTrackerConfig(),
            idRepository = userTrackerRepository
        )
    }

    /**
     * Creates [SdkEventsService].
     */
    val events: SdkEventsService by lazy {
        EventsService()
    }
    
    /**
     * Creates [EventTracker] with all required dependencies.
     */
    fun createEventTracker(): EventTracker {
        // Each call builds a new `EventTracker`, but the locator properties it passes are shared
        // lazy instances, so every tracker uses the same transport, user tracker and encoder; the
        // first call forces them all to be created.
        return EventTracker(
            storageService = CoreServices.storageService,
            transport = PersistentTransportLocator.transportService,
            dataStore = CoreServices.dataStoreService,
            sessionService = CoreServices.sessionService,
            userTrackerService = userTracker,
            coreService = CoreServiceLocator.networkService,
            protoService = CoreServiceLocator.protoService,
            eventsService = events
        )
    }
}
