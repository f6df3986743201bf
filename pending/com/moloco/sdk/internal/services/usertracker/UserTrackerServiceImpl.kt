/*
 * Returns a persistent user identifier, loading it or creating and saving a random UUID on first
 * use.
 */
package com.moloco.sdk.internal.services.usertracker

import kotlinx.coroutines.sync.Mutex
import java.util.UUID

internal class UserTrackerServiceImpl(
    private val idGenerator: UserTrackerConfig,
    private val idRepository: UserDataStore,
) : UserTrackerService {

    // Guards loading and creating the identifier so it is only generated once
    private val mutex = Mutex()

    override suspend fun getIdentifier(): String {
        // Concurrent callers wait here, so a later caller finds the saved ID rather than
        // generating a second one.
        mutex.lock()
        try {
            val existingId = idRepository.loadIdentifier()

            return if (existingId != null) {
                existingId
            } else {
               UUID.randomUUID().toString().also {
                   idRepository.saveIdentifier(it)
               }
            }

        } finally {
            mutex.unlock()
        }
    }
}
