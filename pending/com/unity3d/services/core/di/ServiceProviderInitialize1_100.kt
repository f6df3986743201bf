/*
 * Wires a GetOperativeEventRequestPolicy to the registry's SessionRepository and hands it out as
 * GetRequestPolicy, building a new policy object on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1_100(
		private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    public override fun invoke(): GetRequestPolicy = GetOperativeEventRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)))
}
