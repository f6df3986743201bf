package lorlanor

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.minovex.vitacolor.garden.GardenWebView

/**
 * The garden page's client: requests the asset loader knows are answered from the app's assets, the rest go to the
 * network as usual.
 */
class GardenWebViewClient(
    private val assetLoader: WebViewAssetLoader,
    gardenView: GardenWebView
) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(request.url)
    }
}
