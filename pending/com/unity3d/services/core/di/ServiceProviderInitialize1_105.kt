/*
 * Assembles InitializeAndroidBoldSDK, the InitializeBoldSDK implementation, from fifteen registry
 * lookups made each time invoke runs. It needs the f0_2 registered as default_dispatcher,
 * InitializeOMSDK, GetInitializationRequest, a GetRequestPolicy, ClearCache, the gateway
 * initialization response handler, GatewayClient, SessionRepository, EventObservers,
 * TriggerInitializeListener, SendDiagnosticEvent, DiagnosticEventRepository, StorageManager,
 * ConfigurationReader and SDKPropertiesManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kv.f0_2

internal class ServiceProviderInitialize1_105(
		private val registry: ServicesRegistry) : Function0<InitializeBoldSDK> {
    /**
     * The request policy is taken under init_req, the same name the initialization-completed
     * trigger uses, while privacy updates take other_req. All arguments are positional and must
     * stay in the constructor's parameter order when one is added or removed.
     */
    public override fun invoke(): InitializeBoldSDK = InitializeAndroidBoldSDK(registry.resolveService(ServiceKey("default_dispatcher", f0_2::class)), registry.resolveService(ServiceKey("", InitializeOMSDK::class)), registry.resolveService(ServiceKey("", GetInitializationRequest::class)), registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)), registry.resolveService(ServiceKey("", ClearCache::class)), registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)), registry.resolveService(ServiceKey("", GatewayClient::class)), registry.resolveService(ServiceKey("", SessionRepository::class)), registry.resolveService(ServiceKey("", EventObservers::class)), registry.resolveService(ServiceKey("", TriggerInitializeListener::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)), registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)), registry.resolveService(ServiceKey("", StorageManager::class)), registry.resolveService(ServiceKey("", ConfigurationReader::class)), registry.resolveService(ServiceKey("", SDKPropertiesManager::class)))
}
