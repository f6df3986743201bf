/*
 * Gets a MeasurementsService from UnityAdsModule.measurementService, feeding it the Context and
 * ISDKDispatchers resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

internal class MeasurementsServiceProvider(private val moduleInstance: UnityAdsModule,
                                           private val registry: ServicesRegistry) : Function0<MeasurementsService> {
    override fun invoke(): MeasurementsService {
        // The Context is looked up before the dispatchers; an entry of the wrong class fails its
        // cast and aborts the call.
        return moduleInstance.measurementService(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
