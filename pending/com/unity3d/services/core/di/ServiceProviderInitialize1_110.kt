/*
 * Builds DiagnosticEventObserver from six registry services: the universal-request payload
 * builder, the diagnostic batch-request builder, the f0_2 named default_dispatcher, the diagnostic
 * event repository, the universal request data source and a background worker. The observer is
 * then one of three passed to EventObservers, which the initialization use case in turn receives.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kv.f0_2

internal class ServiceProviderInitialize1_110(
		private val registry: ServicesRegistry) : Function0<DiagnosticEventObserver> {
    public override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)), registry.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)), registry.resolveService(ServiceKey("default_dispatcher", f0_2::class)), registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)), registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)), registry.resolveService(ServiceKey("", BackgroundWorker::class)))
}
