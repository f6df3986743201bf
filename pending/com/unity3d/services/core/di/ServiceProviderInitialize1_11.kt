/*
 * Does the same as the transaction-scope factory but calls module.getTokenCoroutineScope, with the
 * same three inputs: the dispatchers, the g0_2 named sdk and the t1_2 named public_job, resolved
 * when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kv.g0_2
import kv.j0_2
import kv.t1_2

internal class ServiceProviderInitialize1_11(private val module: UnityAdsModule,
		private val registry: ServicesRegistry) : Function0<j0_2> {
    public override fun invoke(): j0_2 = module.getTokenCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)), registry.resolveService(ServiceKey("sdk", g0_2::class)), registry.resolveService(ServiceKey("public_job", t1_2::class)))
}
