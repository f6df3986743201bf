/*
 * Returns the SDKMetricsSender produced by the module's sdkMetrics call, with no registry lookup
 * involved.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class ServiceProviderInitialize16(
    private val module: UnityAdsModule
): Function0<SDKMetricsSender> {
    override fun invoke(): SDKMetricsSender {
        return module.sdkMetrics()
    }
}
