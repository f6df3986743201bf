/*
 * Produces the Android HandleGatewayInitializationResponse from four registry services: the
 * transaction event manager, the initialization-completed trigger, the session repository and the
 * j0_2 registered as init_scope. The arguments are positional, so their order must follow the
 * HandleAndroidGatewayInitializationResponse constructor when a dependency is added or removed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kv.j0_2

internal class ServiceProviderInitialize1_103(
		private val registry: ServicesRegistry) : Function0<HandleGatewayInitializationResponse> {
    public override fun invoke(): HandleGatewayInitializationResponse = HandleAndroidGatewayInitializationResponse(registry.resolveService(ServiceKey("", TransactionEventManager::class)), registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)), registry.resolveService(ServiceKey("", SessionRepository::class)), registry.resolveService(ServiceKey("init_scope", j0_2::class)))
}
