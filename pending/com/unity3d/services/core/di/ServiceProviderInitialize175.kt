/*
 * Builds AndroidShow from three registry services: the AdRepository, the GameServerIdReader and
 * SendDiagnosticEvent, resolved in that order each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

internal class ServiceProviderInitialize175(
    private val registry: ServicesRegistry
): Function0<Show> {
    override fun invoke(): Show {
        // Each argument is cast to the type in its key, so the three types must line up with
        // AndroidShow's constructor positions.
        return AndroidShow(
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", GameServerIdReader::class)) as GameServerIdReader,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
