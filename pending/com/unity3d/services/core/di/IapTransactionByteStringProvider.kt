/*
 * Turns the h_2 registered as "iap_transaction.pb" into a ByteStringDataSource via the
 * one-argument UnityAdsModule.iapTransactionDataStore overload.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import h3.h_2

import kotlin.jvm.functions.Function0

import unnamed.ProtoMessage

internal class IapTransactionByteStringProvider(private val moduleInstance: UnityAdsModule,
                                                private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The data store is fetched from the registry rather than built here, and the cast checks
        // only the h_2 class.
        return moduleInstance.iapTransactionDataStore(registry.resolveService(ServiceKey("iap_transaction.pb", h_2::class)) as h_2<ProtoMessage>)
    }

}
