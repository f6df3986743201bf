/*
 * Groups the operative, diagnostic and transaction event observers into one EventObservers object,
 * resolving each from the registry on every invoke. InitializeAndroidBoldSDK takes this combined
 * EventObservers rather than the three observers separately.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class ServiceProviderInitialize1_111(
		private val registry: ServicesRegistry) : Function0<EventObservers> {
    public override fun invoke(): EventObservers = EventObservers(registry.resolveService(ServiceKey("", OperativeEventObserver::class)), registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)), registry.resolveService(ServiceKey("", TransactionEventObserver::class)))
}
