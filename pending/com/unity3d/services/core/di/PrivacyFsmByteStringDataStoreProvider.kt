/*
 * Wraps the h_2 registered as "privacy_fsm.pb" into a ByteStringDataSource using the one-argument
 * UnityAdsModule.privacyFsmDataStore.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import h3.h_2

import kotlin.jvm.functions.Function0

import unnamed.ProtoMessage

internal class PrivacyFsmByteStringDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                                     private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // Changing the name string would resolve a different h_2 entry, since every h_2 lookup
        // here shares h_2::class.
        return moduleInstance.privacyFsmDataStore(registry.resolveService(ServiceKey("privacy_fsm.pb", h_2::class)) as h_2<ProtoMessage>)
    }

}
