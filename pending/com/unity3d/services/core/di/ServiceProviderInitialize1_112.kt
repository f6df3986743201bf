/*
 * Provides GetAndroidTransactionData as the GetTransactionData implementation, built on the
 * registry's GetByteStringId. The lookup runs when invoke is called, not when the factory is
 * created.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class ServiceProviderInitialize1_112(
		private val registry: ServicesRegistry) : Function0<GetTransactionData> {
    public override fun invoke(): GetTransactionData = GetAndroidTransactionData(registry.resolveService(ServiceKey("", GetByteStringId::class)))
}
