/*
 * Returns the f0_2 value that UnityAdsModule.defaultDispatcher gives, with no registry lookup.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0

import kv.f0_2

internal class DefaultDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<f0_2> {
    override fun invoke(): f0_2 {
        return moduleInstance.defaultDispatcher()
    }

}
