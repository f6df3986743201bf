/*
 * A FrameLayout that builds its own WebView in code, configures it for the garden page, registers
 * a GardenJsBridge under the name learnings, and sets as its client a GardenWebViewClient holding
 * a local asset loader and this view.
 */
package com.minovex.vitacolor.garden

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.minovex.vitacolor.ColorApp
import lorlanor.GardenWebViewClient
import androidx.webkit.WebViewAssetLoader

class GardenWebView : FrameLayout {

    var webView: WebView? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        webView = WebView(context)


        // Serve the bundled assets from the local asset domain.
        // Requests under /assets/ on appassets.androidplatform.net are answered from the app's
        // assets; other paths have no handler here.
        val assetLoader = WebViewAssetLoader.Builder()
            .setDomain("appassets.androidplatform.net")
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(ColorApp.application))
            .build()

        webView?.run {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.setSupportZoom(false)
            // Fixes text at 100 percent so system font scaling does not resize the page text.
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            settings.mediaPlaybackRequiresUserGesture = false
            settings.domStorageEnabled = true
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
            // Each view gets its own bridge object, but the bridge's LiveData and Handler are
            // shared through its companion.
            addJavascriptInterface(
                GardenJsBridge(), "learnings"
            )
            webViewClient = GardenWebViewClient(assetLoader, this@GardenWebView)
        }

        // Added without layout params, so FrameLayout's defaults make it fill this view.
        addView(webView)

    }
}
