/*
 * Produces the SDK CoroutineScope by passing three registry services to the module's
 * initCoroutineScope: the ISDKDispatchers, the CoroutineExceptionHandler named sdk and the Job
 * named public_job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ServiceProviderInitialize17(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
): Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // How the scope is composed is left to the module; this provider only resolves and casts
        // its inputs.
        return module.initCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
