/*
 * Builds an AndroidCampaignRepository on demand, taking its one GetSharedDataTimestamps dependency
 * from the shared registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class ServiceProviderInitialize158(
    private val registry: ServicesRegistry
): Function0<CampaignRepository> {
    override fun invoke(): CampaignRepository {
        // The as cast throws if the registry returns an object of another type for this key.
        return AndroidCampaignRepository(
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
        )
    }
}
