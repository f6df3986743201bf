package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

/**
 * UserDataStoreAdapter is an adapter class between DataStoreService and UserDataStore.
 * It implements the UserDataStore interface by delegating to DataStoreService.
 */
internal class UserDataStoreAdapter(private val dataStoreService: DataStoreService) : UserDataStore {
    /**
     * Pure delegation, with no validation or caching.
     */
    override suspend fun saveIdentifier(identifier: String) {
        return dataStoreService.storeUserIdentifier(identifier)
    }

    /**
     * UserTrackerServiceImpl treats a null result as having no identifier yet.
     */
    override suspend fun loadIdentifier(): String? {
        return dataStoreService.readUserIdentifier()
    }
}
