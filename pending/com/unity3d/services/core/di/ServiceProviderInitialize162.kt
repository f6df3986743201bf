/*
 * Produces an AndroidLegacyUserConsentRepository backed by the LegacyUserConsentDataSource that
 * the registry returns for that type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class ServiceProviderInitialize162(
    private val registry: ServicesRegistry
): Function0<LegacyUserConsentRepository> {
    override fun invoke(): LegacyUserConsentRepository {
        // Each invoke constructs a new repository; whether the data source itself is shared
        // depends on how the registry supplies it.
        return AndroidLegacyUserConsentRepository(
            registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
        )
    }
}
