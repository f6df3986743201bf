/*
 * Builds the h_2 of ProtoMessage returned by the three-argument UnityAdsModule.glInfoDataStore,
 * fed with the registry's Context, the f0_2 named "io_dispatcher" and the c_2 named "glinfo".
 */
package com.unity3d.services.core.di

import android.content.Context

import h3.c_2
import h3.h_2

import kotlin.jvm.functions.Function0

import kv.f0_2

import unnamed.ProtoMessage

internal class GlInfoDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                       private val registry: ServicesRegistry) : Function0<h_2<ProtoMessage>> {
    override fun invoke(): h_2<ProtoMessage> {
        // Unlike the other data-store providers here, this one also passes a c_2, resolved last.
        return moduleInstance.glInfoDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", f0_2::class)) as f0_2, registry.resolveService(ServiceKey("glinfo", c_2::class)) as c_2)
    }

}
