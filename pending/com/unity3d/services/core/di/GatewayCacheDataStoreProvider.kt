/*
 * Produces a ByteStringDataSource by passing the h_2 registered under the name "gateway_cache.pb"
 * to UnityAdsModule.gatewayCacheDataStore.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import h3.h_2

import kotlin.jvm.functions.Function0

import unnamed.ProtoMessage

internal class GatewayCacheDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                             private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The cast checks only the h_2 class at run time, since the ProtoMessage type argument is
        // erased.
        return moduleInstance.gatewayCacheDataStore(registry.resolveService(ServiceKey("gateway_cache.pb", h_2::class)) as h_2<ProtoMessage>)
    }

}
