/*
 * Supplies an AsyncTokenStorage by resolving TokenStorage and SDKMetricsSender from the registry
 * and handing both to UnityAdsModule.asyncTokenStorage, which does the actual construction.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlin.jvm.functions.Function0

internal class AsyncTokenStorageProvider(private val moduleInstance: UnityAdsModule,
                                         private val registry: ServicesRegistry) : Function0<AsyncTokenStorage> {
    override fun invoke(): AsyncTokenStorage {
        // Nothing is cached here, so each invoke repeats both lookups and the module call.
        return moduleInstance.asyncTokenStorage(registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
    }

}
