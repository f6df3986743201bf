package app.dispatch5

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.minovex.abtest.business.AbDataManager
import com.minovex.push.data.NotificationBean
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.LoadStatusView
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.Prefs
import app.feedback.ImgEntityAccessProxy
import app.feedback.LoadingProgress
import app.feedback.ObservableData
import app.feedback.ObserverFilter
import app.sharing.DownloadShareDialog
import dispatch.Dispatcher
import library.ImgEntityObserver
import library.ImgEntityRequest
import push.ContextHolder
import pushevent.PushEventReporter
import util.CollectionUtils
import java.lang.ref.WeakReference

/**
 * Same scheme as DispatchRunnable2: the target type depends on taskType, and every unlisted value
 * takes the last branch.
 */
class MainThreadRunnable(val target: Any?, val taskType: Int) : Runnable {

    override fun run() {
        when(taskType){











            11->(target as Dispatcher).dispatch(true)


            13->AbDataManager.startRemoteConfigRequest(target as AbDataManager)

            14->{
                val bean = target as NotificationBean
                PushEventReporter.Holder.INSTANCE.report(ContextHolder.Holder.INSTANCE.getContext(), "online", bean)
            }

            15->{
                val activity = target as HomeActivity

                // Nothing happens when the window is null. Content is laid out behind hidden
                // navigation, and sticky immersive lets the bars show again briefly after a swipe.
                activity.window?.apply {
                    decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                    // Bar colors only apply when the window draws the bar backgrounds and the
                    // translucent flags are cleared.
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT;
                }
            }

            16->(target as LoadingProgress).viewBinding.loadingSlowTv.visibility = View.VISIBLE

            17-> DownloadShareDialog.updateState(target as DownloadShareDialog)

            18->{
                val loadStatusView = target as LoadStatusView

                val emptyView = loadStatusView.loadingView
                val loadSlowTv = emptyView?.findViewById<TextView>(R.id.load_slow_text)
                // Custom text is used only when non-empty, but the view is made visible even with
                // its default text.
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
                    val observer = entityRequest.observer.value as ImgEntityObserver?
                    if (observer != null) {
                        val observable = ImgEntityAccessProxy.observable
                        // Observers may only be changed on the main thread.
                        ObservableData.assertMainThread("removeObserver")
                        // Removes every entry matching this observer, not just the first.
                        CollectionUtils.removeAll(observable.observers, ObserverFilter(observer))
                    }
                }
            }
            20-> with(target as DialogSettingDebugBinding) {
                // Toggled before it is read back, so the stored flag is the new state.
                splashQuoteDebug.isSelected = !splashQuoteDebug.isSelected
                Prefs.putBoolean("debug_splash_quote", splashQuoteDebug.isSelected)
            }
        }
    }
}
