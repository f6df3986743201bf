/*
 * Creates an AndroidSessionRepository from seven registry services, four of them
 * ByteStringDataSource instances told apart only by their key names. It also takes an m1_2, the
 * io_dispatcher CoroutineDispatcher and a SendDiagnosticEvent, all resolved when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import qs.m1_2

internal class ServiceProviderInitialize165(
    private val registry: ServicesRegistry
): Function0<SessionRepository> {
    override fun invoke(): SessionRepository {
        // The four ByteStringDataSource arguments share one type, so their positions alone decide
        // which store each parameter gets; swapping gateway_cache.pb, privacy.pb, privacy_fsm.pb
        // or native_configuration.pb here would still compile but mix up the stores.
        return AndroidSessionRepository(
            registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("", m1_2::class)) as m1_2,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
