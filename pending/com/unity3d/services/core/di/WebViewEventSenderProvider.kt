/*
 * Hands back the IEventSender from SharedInstances.getWebViewEventSender, taking it from
 * SharedInstances rather than from a module or registry, so the constructor takes nothing.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

import kotlin.jvm.functions.Function0

internal class WebViewEventSenderProvider() : Function0<IEventSender> {
    override fun invoke(): IEventSender {
        return SharedInstances.getWebViewEventSender()
    }

}
