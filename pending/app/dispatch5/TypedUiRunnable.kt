package app.dispatch5

import android.os.Build
import app.base.Prefs
import app.base.animateAlpha
import app.base.createStandardInterpolator
import app.beltavo.BeltaVoController
import app.events.EventSender
import app.home.callback.SplashBackgroundLoader
import app.init2.Task
import app.init2.InitRequestListener
import app.abtest.HintConfig
import com.drarania.purchase.event.b_2
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.SplashController
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import com.smaato.sdk.richmedia.widget.RichMediaWebView
import com.vitastudio.color.paint.free.coloring.number.R
import preview.PreviewController
import preview.ReplayActions
import push.PushManager
import push2.RequestData

/**
 * Kind numbers here are separate from TypedTaskRunnable's: the same number runs a different
 * action. Any kind above 28 destroys the target as a RichMediaWebView.
 */
class TypedUiRunnable(_target: Any?, _kind: Int) : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    override fun run() {
        when (kind) {
            7 -> (target as EventSender).uploadNewestEvents()
            8 -> {
                val holder = target as Task
                val loader = holder.loader
                val listener = InitRequestListener(holder)
                val task = b_2(1, loader, listener)
                loader.executor.execute(task)
            }
            9 -> PushManager.Holder.instance.access(target as RequestData?)
            10 -> {
                val splashController = target as SplashController
                val activity = splashController.activity
                // Throws NullPointerException if the controller has no activity.
                val window = activity!!.getWindow()
                var notch: Boolean
                if (Build.VERSION.SDK_INT >= 28) {
                    // rootWindowInsets is null until the decor view is attached, and then no
                    // cutout is assumed. Below API 28 the result is always false.
                    val insets = window.decorView.rootWindowInsets
                    notch = insets?.displayCutout != null
                } else {
                    notch = false
                }
                // The status bar height is only recorded on devices with a display cutout.
                if (notch) {
                    // getIdentifier returns 0 when the dimension does not exist, and the recorded
                    // height is then 0.
                    val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    ColorApp.statusHeight = if (identifier > 0) activity.resources.getDimensionPixelSize(identifier) else 0
                }
                // The "rose_theme" flag picks the splash background drawable.
                splashController.binding?.splashBg31?.setBackgroundResource(if (HintConfig.getInstance().isFlagEnabled("rose_theme")) R.drawable.img_gradient_splash else R.drawable.splash_logo_bg)
                splashController.binding?.splashBg31?.animateAlpha(0.0f, 1.0f, 800L, null, createStandardInterpolator(), null, null)
                // Both views fade from 0 to 1 over 800 ms. Only the logo's animation carries a
                // SplashBackgroundLoader, so that follow-up is tied to the logo fade alone.
                splashController.binding?.splashLogo?.animateAlpha(0.0f, 1.0f, 800L, null, createStandardInterpolator(), null, SplashBackgroundLoader(splashController))
            }
            11 -> {
                val beltaVoController = target as BeltaVoController
                // Throws NullPointerException if the controller's binding is null.
                beltaVoController.binding!!.colorSelectionView.setEnableTouch(true)
            }
            12 -> {
                val previewController = target as PreviewController
                previewController.replayHelper.schedule(ReplayActions.DelayAction(previewController))
            }
            13 -> {
                val settingDebugBinding = target as DialogSettingDebugBinding
                settingDebugBinding.onlineServer.setChecked(!settingDebugBinding.onlineServer.isChecked(), true)
                // The stored flag is the inverse of the switch's new state: a checked switch
                // stores false.
                Prefs.putBoolean("debug_online", !settingDebugBinding.onlineServer.isChecked())
            }
        }
    }

    init {
        target = _target
        kind = _kind
    }
}
