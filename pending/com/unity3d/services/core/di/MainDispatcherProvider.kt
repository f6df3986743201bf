/*
 * Returns whatever f0_2 UnityAdsModule.mainDispatcher gives; no registry is needed.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0

import kv.f0_2

internal class MainDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<f0_2> {
    override fun invoke(): f0_2 {
        return moduleInstance.mainDispatcher()
    }

}
