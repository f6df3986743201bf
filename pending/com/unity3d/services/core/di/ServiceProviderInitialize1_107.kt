/*
 * Creates SendPrivacyUpdateRequest from the privacy-update request builder, the GetRequestPolicy
 * named other_req and the gateway client. Using init_req here would inject whatever policy is
 * registered under that name instead.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class ServiceProviderInitialize1_107(
		private val registry: ServicesRegistry) : Function0<SendPrivacyUpdateRequest> {
    public override fun invoke(): SendPrivacyUpdateRequest = SendPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)), registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)), registry.resolveService(ServiceKey("", GatewayClient::class)))
}
