/*
 * Shows the garden web page in a WebView with a back button and a loading overlay on top.
 * onViewReady sizes the back button, clears the three GardenJsBridge LiveData values and observes
 * them with handlers built around this fragment. It then starts the animated loading text and the
 * progress animation, and only after that loads the page. A back press asks the page through
 * JavaScript whether it may leave, and removes the fragment only on a true answer, or at once when
 * there is no WebView. onDestroyView removes and destroys the WebView, stops the posted
 * loading-text callbacks and cancels the progress animator.
 */
package com.minovex.vitacolor.garden

import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.base.addTopInsetMargin
import app.base.consumeTouches
import app.base.createStandardInterpolator
import app.base.removeFragment
import app.base.setDebouncedClickListener
import app.base.setMarginStart2
import app.base.setMarginTop
import app.base.setSize
import app.cache.TextEllipsizer
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.FragmentGardenBinding
import com.vitastudio.color.paint.free.coloring.number.R
import lorlanor.AnimatorEndCallback
import lorlanor.AppBase
import lorlanor.GardenDataLoader
import lorlanor.GardenResumeHandler
import lorlanor.JsResultCallback
import lorlanor.RefreshOnResultHandler
import kotlin.jvm.internal.FunctionAdapter
import library.DimenCache

class GardenFragment : BaseFragment<FragmentGardenBinding, AppBase>() {

    /**
     * Wall-clock time set in onViewReady just before the bridge LiveData values are reset, and 0
     * until then.
     */
    var startTimeMillis = 0L
    var loadEndTime = 0L

    var exitTime = 0L

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash delegate to the wrapped
     * function, so two adapters around equal functions count as the same observer.
     */
    private class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) { function(value) }
        override fun equals(other: Any?): Boolean {
            // Only other function-backed observers can be equal, and they are compared by their
            // delegates, not by adapter identity.
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }
        override fun getFunctionDelegate(): Function<*> {
            return function
        }
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    override fun getViewModelClass(): Class<AppBase> {
        return AppBase::class.java
    }

    override fun getScreenName(): String {
        return "vitagarden_scr"
    }

    override fun shouldInterceptBack(): Boolean {
        return true
    }

    override fun createBinding(): FragmentGardenBinding {
        return FragmentGardenBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun onViewReady() {
        binding?.run {
            ivBack.addTopInsetMargin()
            // Only size class 2 takes its button size and margins from DimenCache; any other class
            // keeps the layout's own values.
            if (ScreenSize.getSizeClass() == 2) {
                ivBack.setSize(DimenCache.sizes.buttonSize(), DimenCache.sizes.buttonSize())
                ivBack.setMarginStart2(DimenCache.sizes.horizontalMargin())
                ivBack.setMarginTop(DimenCache.topMargin)
            }
            ivBack.consumeTouches()
            ivBack.setDebouncedClickListener { onBackPressed() }
            startTimeMillis = System.currentTimeMillis()

            // Each value is set to null before observing, so nothing from an earlier visit is
            // handed to the new handlers. A new observer still receives this null once the
            // fragment is started, so the handlers see null before any real result.
            GardenJsBridge.mGardenSceneInitLiveData.value = null
            GardenJsBridge.mGardenDataInitLiveData.value = null
            GardenJsBridge.mGardenExitLiveData.value = null
            // Each bridge channel gets its own handler, constructed with this fragment and tied to
            // the fragment's lifecycle as owner.
            GardenJsBridge.mGardenSceneInitLiveData.observe(this@GardenFragment, FunctionObserver(GardenDataLoader(this@GardenFragment)))
            GardenJsBridge.mGardenDataInitLiveData.observe(this@GardenFragment, FunctionObserver(GardenResumeHandler(this@GardenFragment)))
            GardenJsBridge.mGardenExitLiveData.observe(this@GardenFragment, FunctionObserver(RefreshOnResultHandler(this@GardenFragment)))

            // Show the loading state: animated loading text and progress towards 990
            flStatus.binding?.clParent?.isClickable = true
            flStatus.binding?.tvLoading?.let { tvLoading ->
                val loadingText = flStatus.resources.getString(R.string.paint_loading)
                val ellipsizer = TextEllipsizer(tvLoading, loadingText)
                flStatus.textEllipsizer = ellipsizer
                // The isExpanded flag keeps spanHelper from being posted twice. onDestroyView
                // clears the flag and removes the posted callbacks, which stops the loop.
                if (!ellipsizer.isExpanded) {
                    ellipsizer.ellipsisIndex = 0
                    ellipsizer.isExpanded = true
                    ellipsizer.mainHandler.value.post(ellipsizer.spanHelper)
                }
            }
            flStatus.binding?.progressBar?.let { progressBar ->
                flStatus.progressAnimator?.cancel()
                val progress = progressBar.progress
                // The animation starts from the bar's current value, so a restart continues onward
                // (for example from 300 to 990) instead of jumping back to 0.
                flStatus.progressAnimator = ObjectAnimator.ofInt(flStatus.binding?.progressBar, "progress", progress, 990)
                flStatus.progressAnimator?.duration = 2000L
                flStatus.progressAnimator?.interpolator = createStandardInterpolator()
                flStatus.progressAnimator?.addListener(AnimatorEndCallback(null))
                flStatus.progressAnimator?.start()
            }
            // The page is loaded last, after the observers and the overlay are in place.
            gardenWeb.webView?.loadUrl("https://appassets.androidplatform.net/assets/garden/web/index.html")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is detached from its parent before destroy(), and the field is nulled so a
        // later back press falls through to callback(true).
        binding?.gardenWeb?.let { gardenWeb ->
            try {
                gardenWeb.webView?.let { webView ->
                    gardenWeb.removeView(webView)
                    webView.destroy()
                    gardenWeb.webView = null
                }
            } catch (e: Throwable) {
                // A teardown failure is caught and printed, so the overlay cleanup below still
                // runs.
                e.printStackTrace()
            }
        }
        binding?.flStatus?.let { flStatus ->
            flStatus.textEllipsizer?.let { ellipsizer ->
                ellipsizer.isExpanded = false
                ellipsizer.mainHandler.value.removeCallbacksAndMessages(null)
            }
            flStatus.progressAnimator?.cancel()
        }
    }

    override fun onBackPressed() {
        binding?.run {
            gardenWeb?.run {
                // Removes the fragment only when okToExit is true; on false the user stays on the
                // page.
                val callback: ((okToExit: Boolean) -> Unit) = { okToExit: Boolean ->
                    if (okToExit) {
                        this@GardenFragment.removeFragment()
                    }
                    Unit
                }
                webView?.let {
                    // The page's canBack() result is passed to the callback through
                    // JsResultCallback.
                    it.evaluateJavascript("javascript:" + "window.learningsh5.canBack()", JsResultCallback(callback))
                } ?: callback(true)
                // This return means the removeFragment below runs only when binding is null.
                return
            }
        }
        this.removeFragment()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
