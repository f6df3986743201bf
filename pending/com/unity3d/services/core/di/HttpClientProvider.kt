/*
 * Supplies the HttpClient by resolving five services from the registry and passing them, in order,
 * to UnityAdsModule.provideHttpClient.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient

import kotlin.jvm.functions.Function0

internal class HttpClientProvider(private val moduleInstance: UnityAdsModule,
                                  private val registry: ServicesRegistry) : Function0<HttpClient> {
    override fun invoke(): HttpClient {
        // Lookups run left to right: ConfigFileFromLocalStorage, AlternativeFlowReader,
        // ISDKDispatchers, SendDiagnosticEvent, then Context; a wrong class behind any key throws
        // ClassCastException and provideHttpClient is never reached.
        return moduleInstance.provideHttpClient(registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage, registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", Context::class)) as Context)
    }

}
