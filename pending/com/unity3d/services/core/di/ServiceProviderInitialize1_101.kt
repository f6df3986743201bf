/*
 * Builds a GetOtherRequestPolicy over SessionRepository. Both policy factories expose
 * GetRequestPolicy, so consumers tell them apart only by key name, as the init_req and other_req
 * lookups do.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1_101(
		private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    public override fun invoke(): GetRequestPolicy = GetOtherRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)))
}
