/*
 * Creates an AndroidDiagnosticEventRepository on each invoke, handing it the CoroutineTimer
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.utils.CoroutineTimer

internal class ServiceProviderInitialize161(
    private val registry: ServicesRegistry
): Function0<DiagnosticEventRepository> {
    override fun invoke(): DiagnosticEventRepository {
        // The registry is consulted only inside invoke, so constructing this provider performs no
        // lookup.
        return AndroidDiagnosticEventRepository(
            registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer
        )
    }
}
