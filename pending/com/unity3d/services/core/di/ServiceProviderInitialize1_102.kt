/*
 * Builds a GetPrivacyUpdateRequest around the registry's GetUniversalRequestForPayLoad, which is
 * looked up when invoke runs rather than when the factory is constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class ServiceProviderInitialize1_102(
		private val registry: ServicesRegistry) : Function0<GetPrivacyUpdateRequest> {
    public override fun invoke(): GetPrivacyUpdateRequest = GetPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)))
}
