/*
 * Assembles an AndroidDeviceInfoRepository from four registry services: the static, dynamic and
 * privacy device info sources plus the SessionRepository. The lookups run when invoke is called,
 * not when the provider is constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class ServiceProviderInitialize160(
    private val registry: ServicesRegistry
): Function0<DeviceInfoRepository> {
    override fun invoke(): DeviceInfoRepository {
        // Arguments are evaluated left to right, so the four resolveService calls run in the
        // listed order, and that order must match the constructor's parameters.
        return AndroidDeviceInfoRepository(
            registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
