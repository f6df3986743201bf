package app.base2

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.base.BaseFragment
import app.base.BaseViewModel
import com.minovex.vitacolor.databinding.FragmentWebviewBinding

/**
 * The page of WebViewActivity: shows the "url" argument in a WebView under a title bar that reads
 * the "title" argument. Links open inside the page; back steps back through its history, then
 * leaves the activity.
 */
class WebViewFragment : BaseFragment<FragmentWebviewBinding, BaseViewModel>() {

    private var webView: WebView? = null

    override fun getScreenName(): String = "webview_scr"

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun createBinding(): FragmentWebviewBinding = FragmentWebviewBinding.inflate(layoutInflater)

    override fun initViews() {
    }

    override fun shouldInterceptBack(): Boolean = true

    override fun onViewReady() {
        val url = arguments?.getString("url")
        binding?.run {
            titleNav.setTitle(arguments?.getString("title"))
            titleNav.mBack = { activity?.finish() }
            val web = WebView(requireContext())
            web.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    progress.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progress.visibility = View.GONE
                }
            }
            webRoot.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            webView = web
            if (url != null) web.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) web.goBack() else activity?.finish()
    }

    override fun onDestroyView() {
        binding?.webRoot?.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
