/*
 * Builds the h_2 of WebViewConfigurationMessage through
 * UnityAdsModule.webViewConfigurationDataStore, passing the registry's Context and the f0_2 named
 * "io_dispatcher".
 */
package com.unity3d.services.core.di

import android.content.Context

import h3.h_2

import kotlin.jvm.functions.Function0

import kv.f0_2

import unnamed.WebViewConfigurationMessage

internal class WebViewConfigurationDataStoreProvider(private val moduleInstance: UnityAdsModule,
                                                     private val registry: ServicesRegistry) : Function0<h_2<WebViewConfigurationMessage>> {
    override fun invoke(): h_2<WebViewConfigurationMessage> {
        // Resolution runs left to right, so a bad Context entry fails before the dispatcher is
        // looked up.
        return moduleInstance.webViewConfigurationDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", f0_2::class)) as f0_2)
    }

}
