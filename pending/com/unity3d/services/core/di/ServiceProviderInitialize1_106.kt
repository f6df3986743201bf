/*
 * Builds LegacyShowUseCase from the f0_2 named main_dispatcher plus Show, the ad repository, the
 * diagnostic sender, the operative event API, the initialization-state query and the session
 * repository. The initialization factory asks for default_dispatcher, but this one asks for
 * main_dispatcher, as TriggerInitializeListener's factory does. Changing the key name changes
 * which f0_2 is injected.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kv.f0_2

internal class ServiceProviderInitialize1_106(
		private val registry: ServicesRegistry) : Function0<LegacyShowUseCase> {
    public override fun invoke(): LegacyShowUseCase = LegacyShowUseCase(registry.resolveService(ServiceKey("main_dispatcher", f0_2::class)), registry.resolveService(ServiceKey("", Show::class)), registry.resolveService(ServiceKey("", AdRepository::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)), registry.resolveService(ServiceKey("", GetOperativeEventApi::class)), registry.resolveService(ServiceKey("", GetInitializationState::class)), registry.resolveService(ServiceKey("", SessionRepository::class)))
}
