/*
 * Supplies a VolumeChangeMonitor by resolving VolumeChange from the registry and handing it to
 * UnityAdsModule.volumeChangeMonitor.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

import kotlin.jvm.functions.Function0

internal class VolumeChangeMonitorProvider(private val moduleInstance: UnityAdsModule,
                                           private val registry: ServicesRegistry) : Function0<VolumeChangeMonitor> {
    override fun invoke(): VolumeChangeMonitor {
        // The monitor is built around whatever VolumeChange instance the registry returns; no
        // VolumeChange is created here.
        return moduleInstance.volumeChangeMonitor(registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange)
    }

}
