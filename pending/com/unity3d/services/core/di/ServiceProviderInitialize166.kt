/*
 * Singleton provider that builds an AndroidTransactionEventRepository with no dependencies, so it
 * needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

internal object ServiceProviderInitialize166: Function0<TransactionEventRepository> {
    override fun invoke(): TransactionEventRepository {
        // A new instance is returned on every invoke.
        return AndroidTransactionEventRepository()
    }
}
