/*
 * Builds the h_2 of UniversalRequestMessage from UnityAdsModule.universalRequestDataStore, given
 * the registry's Context and the f0_2 named "io_dispatcher".
 */
package com.unity3d.services.core.di

import android.content.Context

import h3.h_2

import kotlin.jvm.functions.Function0

import kv.f0_2

import unnamed.UniversalRequestMessage

internal class UniversalRequestDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                                 private val registry: ServicesRegistry) : Function0<h_2<UniversalRequestMessage>> {
    override fun invoke(): h_2<UniversalRequestMessage> {
        // Its type argument is UniversalRequestMessage rather than the ProtoMessage used by most
        // of the data-store providers here.
        return moduleInstance.universalRequestDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", f0_2::class)) as f0_2)
    }

}
