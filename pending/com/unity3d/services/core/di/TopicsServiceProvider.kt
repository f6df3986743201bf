/*
 * Gets a TopicsService from UnityAdsModule.topicsService, passing the Context and ISDKDispatchers
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

internal class TopicsServiceProvider(private val moduleInstance: UnityAdsModule,
                                     private val registry: ServicesRegistry) : Function0<TopicsService> {
    override fun invoke(): TopicsService {
        // Same two inputs as MeasurementsServiceProvider; a wrong class behind either key throws
        // ClassCastException before topicsService runs.
        return moduleInstance.topicsService(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
