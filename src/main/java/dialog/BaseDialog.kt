/*
 * A base for full-width dialogs that inflate their view binding by reflection and keep the system
 * bars hidden. onCreate inflates the class from bindingClass, sets it as content, sizes the
 * window, then calls onViewReady. show and onWindowFocusChanged re-apply the immersive flags.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.util2.ScreenUtils
import androidx.viewbinding.ViewBinding
import com.vitastudio.color.paint.free.coloring.number.R

abstract class BaseDialog<T : ViewBinding>(context: FragmentActivity) :
    Dialog(context, R.style.BaseDialogStyle) {
    protected val activity: FragmentActivity = context
    /**
     * Set in onCreate before onViewReady runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T
    /**
     * Fixed at true, so onCreate always anchors the window to the bottom.
     */
    val bottomGravity = true
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 动态设置ViewBinding泛型类型
        val binding = bindingClass().getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, LayoutInflater.from(activity)) as T
        // Calls the static inflate(LayoutInflater) of the class from bindingClass with a null
        // receiver; if that class lacks the method, onCreate throws NoSuchMethodException.
        this.mBinding = binding
        setContentView(mBinding.root)

        getWindow()?.run {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            
            val params = attributes
            // The window takes the full screen width and the parent's height. The no-limits flag
            // lets it extend under the system bars, and zero dim leaves the content behind it
            // undarkened.
            params.width = ScreenUtils.getScreenWidth(activity)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (bottomGravity) params.gravity = Gravity.BOTTOM
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            params.dimAmount = 0f
            setAttributes(params)
        }

        // Runs last, so subclasses see mBinding and the final window attributes.
        onViewReady()
    }

    /**
     * Focus changes can clear the immersive flags, so they are re-applied whenever focus returns.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            getWindow()?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }
    override fun cancel() {
        super.cancel()
    }
    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Showing the window while it is not focusable lets the flags below be set before it takes
        // focus. Clearing the flag afterwards makes it focusable again.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        super.show()

        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun dismiss() {
        // Dismiss is skipped for a finishing or destroyed activity, and any exception from it is
        // caught and discarded.
        try {
            // 检查Activity状态
            if (!activity.isDestroyed && !activity.isFinishing) {
                super.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    abstract fun bindingClass(): Class<T>
    abstract fun onViewReady()
}
