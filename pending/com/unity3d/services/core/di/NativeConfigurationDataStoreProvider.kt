/*
 * Builds the h_2 of ProtoMessage from the two-argument
 * UnityAdsModule.nativeConfigurationDataStore, given the registry's Context and the f0_2 named
 * "io_dispatcher".
 */
package com.unity3d.services.core.di

import android.content.Context

import h3.h_2

import kotlin.jvm.functions.Function0

import kv.f0_2

import unnamed.ProtoMessage

internal class NativeConfigurationDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                                    private val registry: ServicesRegistry) : Function0<h_2<ProtoMessage>> {
    override fun invoke(): h_2<ProtoMessage> {
        // Context resolves first, then the dispatcher; these two argument types pick this overload
        // over the one-argument one.
        return moduleInstance.nativeConfigurationDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", f0_2::class)) as f0_2)
    }

}
