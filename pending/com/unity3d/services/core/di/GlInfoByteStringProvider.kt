/*
 * Wraps the h_2 registered as "glinfo.pb" into a ByteStringDataSource through the one-argument
 * UnityAdsModule.glInfoDataStore overload.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import h3.h_2

import kotlin.jvm.functions.Function0

import unnamed.ProtoMessage

internal class GlInfoByteStringProvider(private val moduleInstance: UnityAdsModule,
                                        private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // Only the name string separates this lookup from the other h_2 lookups in these
        // providers, all of which use h_2::class.
        return moduleInstance.glInfoDataStore(registry.resolveService(ServiceKey("glinfo.pb", h_2::class)) as h_2<ProtoMessage>)
    }

}
