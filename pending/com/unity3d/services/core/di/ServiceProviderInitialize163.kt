/*
 * Wires the MediationDataSource from the registry into a new AndroidMediationRepository whenever
 * the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class ServiceProviderInitialize163(
    private val registry: ServicesRegistry
): Function0<MediationRepository> {
    override fun invoke(): MediationRepository {
        // The cast to MediationDataSource throws here if the registry holds an incompatible object
        // under that key.
        return AndroidMediationRepository(
            registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
        )
    }
}
