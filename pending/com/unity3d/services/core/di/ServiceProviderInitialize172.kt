/*
 * Assembles AndroidRefresh from four registry services: the default_dispatcher
 * CoroutineDispatcher, GetAdDataRefreshRequest, the GetRequestPolicy named ad_req and the
 * GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize172(
    private val registry: ServicesRegistry
): Function0<Refresh> {
    override fun invoke(): Refresh {
        // Two lookups carry the names default_dispatcher and ad_req, so these keys must match the
        // names their services are registered under.
        return AndroidRefresh(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest,
            registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
        )
    }
}
