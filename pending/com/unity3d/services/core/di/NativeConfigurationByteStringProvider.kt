/*
 * Converts the h_2 registered as "native_configuration.pb" into a ByteStringDataSource through the
 * one-argument UnityAdsModule.nativeConfigurationDataStore.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import h3.h_2

import kotlin.jvm.functions.Function0

import unnamed.ProtoMessage

internal class NativeConfigurationByteStringProvider(private val moduleInstance: UnityAdsModule,
                                                     private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The cast confirms only that the entry is an h_2; its ProtoMessage type argument is not
        // checked at run time.
        return moduleInstance.nativeConfigurationDataStore(registry.resolveService(ServiceKey("native_configuration.pb", h_2::class)) as h_2<ProtoMessage>)
    }

}
