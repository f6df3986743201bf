/*
 * Creates AndroidSendDiagnosticEvent from the DiagnosticEventRepository and
 * GetDiagnosticEventRequest held in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class ServiceProviderInitialize173(
    private val registry: ServicesRegistry
): Function0<SendDiagnosticEvent> {
    override fun invoke(): SendDiagnosticEvent {
        // Other providers in this package look up SendDiagnosticEvent, including those for
        // SessionRepository, SendWebViewClientErrorDiagnostics and Show.
        return AndroidSendDiagnosticEvent(
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
    }
}
