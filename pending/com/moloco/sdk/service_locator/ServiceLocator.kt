/*
 * Static helpers return the lifecycle tracker and create a link handler or a ce.b_2 object. An
 * optional ServiceLocator instance holds a Context.
 */
package com.moloco.sdk.service_locator

import android.annotation.SuppressLint
import android.content.Context
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext

internal class ServiceLocator(val context: Context) {
    companion object {
        /**
         * The suppression is needed because instance keeps a Context in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        internal var instance: ServiceLocator? = null

        /**
         * On first call this builds the whole analytics chain behind the lifecycle tracker.
         */
        fun getCoreService(): AppLifecycleTracker {
            return ServiceDefinitions.lifecycleService.value
        }

        fun createPlayerCore(): DefaultExternalLinkHandler {
            // Makes sure CoreServiceLocator is initialized
            CoreServiceLocator.coreService
            return DefaultExternalLinkHandler(ApplicationContext())
        }

        fun createPlaybackHelper(): ce.b_2 {
            // Makes sure CoreServiceLocator is initialized
            CoreServiceLocator.coreService
            return ce.b_2()
        }
    }
}
