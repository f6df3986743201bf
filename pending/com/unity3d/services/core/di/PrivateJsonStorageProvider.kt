/*
 * Returns the JsonStorage from UnityAdsModule.privateJsonStorage; it takes no inputs, so no
 * registry is held.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

import kotlin.jvm.functions.Function0

internal class PrivateJsonStorageProvider(private val moduleInstance: UnityAdsModule) : Function0<JsonStorage> {
    override fun invoke(): JsonStorage {
        return moduleInstance.privateJsonStorage()
    }

}
