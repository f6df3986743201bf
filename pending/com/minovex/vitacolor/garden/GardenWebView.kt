package com.minovex.vitacolor.garden

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.minovex.vitacolor.ColorApp
import lorlanor.GardenWebViewClient
import q4.g_2
import y2.c_2

class GardenWebView : FrameLayout {

    var webView: WebView? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        webView = WebView(context)


        // Serve the bundled assets from the local asset domain.
        val pathHandlers = ArrayList<c_2<String, g_2.b_2>>()
        // Requests under /assets/ on appassets.androidplatform.net are answered from the app's
        // assets; other paths have no handler here.
        pathHandlers.add(c_2("/assets/", g_2.a_2(ColorApp.application)))
        val pathMatchers = ArrayList<g_2.c_2>()
        for (pathHandler in pathHandlers) {
            pathMatchers.add(g_2.c_2("appassets.androidplatform.net", pathHandler.a, pathHandler.b))
        }
        val assetLoader = g_2(pathMatchers)

        webView?.run {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.setSupportZoom(false)
            // Fixed at 100 so the system font size does not rescale page text.
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            settings.mediaPlaybackRequiresUserGesture = false
            settings.domStorageEnabled = true
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
            // The page reaches this bridge through the name "learnings".
            addJavascriptInterface(
                GardenJsBridge(), "learnings"
            )
            webViewClient = GardenWebViewClient(assetLoader, this@GardenWebView)
        }

        // The WebView is added as this layout's only child.
        addView(webView)

    }
}
