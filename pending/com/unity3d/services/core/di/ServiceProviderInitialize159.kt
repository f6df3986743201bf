/*
 * Supplies a DeveloperConsentRepository: each invoke asks the registry for the
 * DeveloperConsentDataSource and wraps it in a new AndroidDeveloperConsentRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class ServiceProviderInitialize159(
    private val registry: ServicesRegistry
): Function0<DeveloperConsentRepository> {
    override fun invoke(): DeveloperConsentRepository {
        // A mismatched registry entry fails here with a cast exception, not later inside the
        // repository.
        return AndroidDeveloperConsentRepository(
            registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
        )
    }
}
