/*
 * Applies small UI changes chosen by taskType, and each branch casts target to the type it needs,
 * so a mismatched target throws ClassCastException. The branches cover edge-to-edge window setup,
 * showing slow-loading text, unbinding a library item and detaching its image observer, and
 * toggling a debug flag. They touch views, windows and ImgEventBus observers, and case 19 calls
 * ImgEventBus.assertMainThread before changing that observer list.
 */
package app.dispatch5

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.LoadStatusView
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.Prefs
import app.feedback.ImgEventBus
import app.feedback.LoadingProgress
import app.feedback.ObserverRemoval
import library.ImgEntityObserver
import library.ImgEntityRequest
import java.lang.ref.WeakReference

/**
 * Same scheme as DispatchRunnable2: the target type depends on taskType, and every unlisted value
 * does nothing.
 */
class MainThreadRunnable(val target: Any?, val taskType: Int) : Runnable {

    override fun run() {
        when(taskType){














            15->{
                val activity = target as HomeActivity

                // A null window skips all of the system bar changes.
                activity.window?.apply {
                    decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                    // Bar background drawing must be enabled and the translucent flags cleared for
                    // the transparent bar colors to take effect, so the content laid out behind
                    // the bars shows through.
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT;
                }
            }

            16->(target as LoadingProgress).binding.loadingSlowTv.visibility = View.VISIBLE


            18->{
                val loadStatusView = target as LoadStatusView

                val emptyView = loadStatusView.loadingView
                val loadSlowTv = emptyView?.findViewById<TextView>(R.id.load_slow_text)
                // Non-empty timeout text replaces the layout's text, and the view is shown either
                // way; a missing loadingView or text view makes this branch do nothing.
                if (!loadStatusView.timeoutDesc.isNullOrEmpty() && loadSlowTv != null) {
                    loadSlowTv.text = loadStatusView.timeoutDesc
                }
                loadSlowTv?.visibility = View.VISIBLE
            }

            19->{
                val libraryItem = target as LibraryPaintItem
                //取消绑定
                libraryItem.bound = false
                libraryItem.binding?.rootView?.clearImage()
                val entityRequest = libraryItem.request as ImgEntityRequest?
                if (null != entityRequest && entityRequest.inProgress) {
                    entityRequest.inProgress = false
                    val observer = entityRequest.observer as ImgEntityObserver?
                    if (observer != null) {
                        val observable = ImgEventBus
                        ImgEventBus.assertMainThread("removeObserver")
                        // Removes the observer entries that ObserverRemoval matches for this
                        // observer.
                        observable.observers.removeAll(ObserverRemoval(observer))
                    }
                }
            }
            20-> with(target as DialogSettingDebugBinding) {
                // Flips the selection and saves the new state under debug_splash_quote.
                splashQuoteDebug.isSelected = !splashQuoteDebug.isSelected
                Prefs.putBoolean("debug_splash_quote", splashQuoteDebug.isSelected)
            }
        }
    }
}
