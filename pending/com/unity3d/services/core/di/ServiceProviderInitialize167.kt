/*
 * Stateless provider returning a new OperativeEventRepository on each invoke, with nothing
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

internal object ServiceProviderInitialize167: Function0<OperativeEventRepository> {
    override fun invoke(): OperativeEventRepository {
        return OperativeEventRepository()
    }
}
