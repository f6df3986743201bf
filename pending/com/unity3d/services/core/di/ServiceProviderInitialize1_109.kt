/*
 * Creates a TriggerInitializeListener bound to the f0_2 named main_dispatcher, resolved on each
 * invoke; InitializeAndroidBoldSDK receives this listener type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kv.f0_2

internal class ServiceProviderInitialize1_109(
		private val registry: ServicesRegistry) : Function0<TriggerInitializeListener> {
    public override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(registry.resolveService(ServiceKey("main_dispatcher", f0_2::class)))
}
