/*
 * Wraps the registry's SendDiagnosticEvent in a new AndroidSendWebViewClientErrorDiagnostics each
 * time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

internal class ServiceProviderInitialize174(
    private val registry: ServicesRegistry
): Function0<SendWebViewClientErrorDiagnostics> {
    override fun invoke(): SendWebViewClientErrorDiagnostics {
        // Only one dependency is resolved; a wrong type under the SendDiagnosticEvent key surfaces
        // as a cast exception here.
        return AndroidSendWebViewClientErrorDiagnostics(
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
