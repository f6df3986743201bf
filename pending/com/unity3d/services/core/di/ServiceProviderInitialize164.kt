/*
 * Builds an AndroidOpenMeasurementRepository from two registry services: the CoroutineDispatcher
 * registered under the name main_dispatcher and the OmidManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize164(
    private val registry: ServicesRegistry
): Function0<OpenMeasurementRepository> {
    override fun invoke(): OpenMeasurementRepository {
        // The dispatcher is looked up by name as well as type, so another registered
        // CoroutineDispatcher, such as io_dispatcher, is not used here.
        return AndroidOpenMeasurementRepository(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
        )
    }
}
