/*
 * Hands out the NativeConfiguration built by UnityAdsModule.defaultNativeConfiguration; it needs
 * no other services, so the constructor takes no registry.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0

import configuration.NativeConfiguration

internal class DefaultNativeConfigurationProvider(private val moduleInstance: UnityAdsModule) : Function0<NativeConfiguration> {
    override fun invoke(): NativeConfiguration {
        return moduleInstance.defaultNativeConfiguration()
    }

}
