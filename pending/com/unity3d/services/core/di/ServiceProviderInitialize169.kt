/*
 * Supplies an ExecuteAdViewerRequest implementation built from the io_dispatcher
 * CoroutineDispatcher and the registered HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize169(
    private val registry: ServicesRegistry
): Function0<ExecuteAdViewerRequest> {
    override fun invoke(): ExecuteAdViewerRequest {
        // Dispatcher comes first and HttpClient second, matching AndroidExecuteAdViewerRequest's
        // constructor; both are resolved only when invoke runs.
        return AndroidExecuteAdViewerRequest(
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient
        )
    }
}
