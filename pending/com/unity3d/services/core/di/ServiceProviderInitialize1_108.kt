/*
 * Builds TriggerAndroidInitializationCompletedRequest, returned as
 * TriggerInitializationCompletedRequest, from the completed-request builder, the init_req
 * GetRequestPolicy, the gateway client and the diagnostic sender. The factory for the gateway
 * initialization response handler resolves this same interface type as one of its inputs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class ServiceProviderInitialize1_108(
		private val registry: ServicesRegistry) : Function0<TriggerInitializationCompletedRequest> {
    public override fun invoke(): TriggerInitializationCompletedRequest = TriggerAndroidInitializationCompletedRequest(registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)), registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)), registry.resolveService(ServiceKey("", GatewayClient::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
}
