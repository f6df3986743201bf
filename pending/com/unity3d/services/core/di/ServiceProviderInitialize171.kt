/*
 * Builds an AndroidHandleOpenUrl around the Android Context held in the registry, looked up at
 * invoke time.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl

internal class ServiceProviderInitialize171(
    private val registry: ServicesRegistry
): Function0<HandleOpenUrl> {
    override fun invoke(): HandleOpenUrl {
        // The Context cast fails if the registry returns a different type.
        return AndroidHandleOpenUrl(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
