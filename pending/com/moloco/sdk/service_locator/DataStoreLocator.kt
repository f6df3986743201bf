/*
 * Builds one preferences DataStore, wrapped in `PreferencesService`, on the first read of
 * `preferencesStore`. `EventTrackerLocator`'s user data store is layered on it.
 */
package com.moloco.sdk.service_locator

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.PreferencesService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.AndroidContextProvider

/**
 * Service locator for the preferences data store.
 */
internal object DataStoreLocator {
    /**
     * Creates [DataStoreService] backed by a preferences DataStore.
     */
    val preferencesStore: DataStoreService by lazy {
        // `produceFile` is a lambda, so DataStore resolves the file under the app's files
        // directory only when needed; androidx allows one DataStore per file per process, which
        // this single lazy instance keeps.
        PreferencesService(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    AndroidContextProvider.getContext(null).preferencesDataStoreFile("moloco_sdk_preferences")
                }
            )
        )
    }
}
