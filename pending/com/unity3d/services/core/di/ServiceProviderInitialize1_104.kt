/*
 * Builds HandleAndroidGatewayUniversalResponse from the session and device-info repositories and
 * exposes it through the HandleGatewayUniversalResponse interface. Both arguments are positional,
 * so their order must match the constructor's parameter order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class ServiceProviderInitialize1_104(
		private val registry: ServicesRegistry) : Function0<HandleGatewayUniversalResponse> {
    public override fun invoke(): HandleGatewayUniversalResponse = HandleAndroidGatewayUniversalResponse(registry.resolveService(ServiceKey("", SessionRepository::class)), registry.resolveService(ServiceKey("", DeviceInfoRepository::class)))
}
