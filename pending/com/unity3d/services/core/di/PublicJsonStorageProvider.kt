/*
 * Returns the JsonStorage from UnityAdsModule.publicJsonStorage, a separate method from the
 * private one, with no registry lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

import kotlin.jvm.functions.Function0

internal class PublicJsonStorageProvider(private val moduleInstance: UnityAdsModule) : Function0<JsonStorage> {
    override fun invoke(): JsonStorage {
        return moduleInstance.publicJsonStorage()
    }

}
