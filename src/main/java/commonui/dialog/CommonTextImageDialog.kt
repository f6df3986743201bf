/*
 * Shows a bottom-sheet dialog whose title, body text, image, custom view, buttons, background and
 * close and feedback controls come from a DialogConfig. onViewReady reads the config once. It
 * sizes and shapes the sheet for the screen's size class, finds the sheet's MyBottomSheetBehavior
 * and wires the button listeners. Closing goes through the behavior: cancel() moves the sheet to
 * state 5, and a state callback turns that into dismiss(). dismiss() runs the config's dismiss
 * hook and skips the real dismissal when the host activity is finishing or destroyed. mBehavior
 * and mBinding are set up during setup, so cancel, showFeedback and show check that they are
 * initialized before using them.
 */
package commonui.dialog

import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import analytics.event2.ColoringActionEvent
import app.base.consumeTouches
import app.base.setDebouncedClickListener
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginTop
import app.base.setPaddingHorizontal
import app.base.setPaddingRelative
import app.base.setSize
import app.dispatch5.DispatchRunnable2
import app.lifecycle.HelpshiftManager
import app.lifecycle.OpenErrorFeedbackAction
import app.util2.ScreenSize
import app.util2.ScreenUtils
import com.bumptech.glide.Glide
import com.minovex.vitacolor.common.dialog.concrete.bottomsheet.MyBottomSheetBehavior
import com.minovex.vitacolor.databinding.DialogCommonTextImageBinding
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.BaseDialog
import dialog.DialogConfig
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import library.DimenCache
import tracking.EventTracker

class CommonTextImageDialog(val mContext: FragmentActivity, val dialogUtils: DialogConfig) :
    BaseDialog<DialogCommonTextImageBinding>(mContext) {
    /**
     * Assigned only in onViewReady; cancel() checks isInitialized so a cancel that arrives before
     * setup falls back to the plain dialog cancel.
     */
    lateinit var mBehavior: MyBottomSheetBehavior<ConstraintLayout>
    /**
     * Evaluated once, on first use, which only happens inside the size-class branch of
     * onViewReady; size class 1 maps to the s560 dimension, 2 to s720, and any other class gives
     * 0.
     */
    private val maxWidth by lazy {
        when (ScreenSize.getSizeClass()) {
            1 -> {
                activity.resources.getDimensionPixelOffset(R.dimen.s560)
            }

            2 -> {
                activity.resources.getDimensionPixelOffset(R.dimen.s720)
            }

            else -> {
                0
            }
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }

    override fun onViewReady() {
        // On size class 0 only the two top corners are rounded, since the sheet sits on the bottom
        // edge; on other classes all four corners get the s24 radius.
        val shape = ShapeAppearanceModel.builder()
        val dialogCornerSize =
            dialogUtils.activity.resources.getDimensionPixelOffset(R.dimen.s24).toFloat()
        if (ScreenSize.getSizeClass() != 0) {
            // Cap the sheet width to the screen width or the size-class maximum
            mBinding.bottomSheet.doOnPreDraw {
                val bottomSheet = mBinding.bottomSheet
                val w = ScreenUtils.getScreenWidth(dialogUtils.activity)
                // Takes the smaller of screen width and maxWidth, e.g. on a 1600 px wide screen
                // with maxWidth 1080 the sheet becomes 1080 px, while on a 900 px screen it stays
                // 900.
                val targetW = if (w > maxWidth) {
                    maxWidth
                } else {
                    w
                }
                val layoutParams = bottomSheet.layoutParams
                layoutParams.width = targetW
                bottomSheet.layoutParams = layoutParams
            }
            val standardPadding = dialogUtils.activity.resources.getDimensionPixelOffset(R.dimen.s32)
            mBinding.bottomSheet.setPaddingRelative(standardPadding, 1, false)
            shape.setTopLeftCornerSize(dialogCornerSize)
            shape.setTopRightCornerSize(dialogCornerSize)
            shape.setBottomRightCornerSize(AbsoluteCornerSize(dialogCornerSize))
            shape.setBottomLeftCornerSize(AbsoluteCornerSize(dialogCornerSize))

            // Size classes 1 and 2 enlarge the close button (52 or 60 square with 8 padding) and
            // return s48 or s72 as the horizontal padding; other classes get 0. The same value is
            // then applied to both buttons, the title and the content.
            val paddingEnd =
                when (ScreenSize.getSizeClass()) {
                    1 -> {
                        mBinding.closeBtn.setSize(DimenCache.dimen52, DimenCache.dimen52)
                        val closePadding = DimenCache.dimen8
                        mBinding.closeBtn.setPadding(closePadding, closePadding, closePadding, closePadding)
                        dialogUtils.activity.resources.getDimensionPixelOffset(R.dimen.s48)
                    }

                    2 -> {
                        mBinding.closeBtn.setSize(DimenCache.dimen60, DimenCache.dimen60)
                        val closePadding = DimenCache.dimen8
                        mBinding.closeBtn.setPadding(closePadding, closePadding, closePadding, closePadding)
                        dialogUtils.activity.resources.getDimensionPixelOffset(R.dimen.s72)
                    }

                    else -> 0
                }

            mBinding.tvSure.setPaddingHorizontal(paddingEnd)
            mBinding.tvCancel.setPaddingHorizontal(paddingEnd)
            mBinding.tvTitle.setPaddingHorizontal(paddingEnd)
            mBinding.tvContent.setPaddingHorizontal(paddingEnd)
        } else {
            shape.setTopRightCornerSize(dialogCornerSize)
            shape.setTopLeftCornerSize(dialogCornerSize)
        }
        mBinding.dialogBg.shapeAppearanceModel = shape.build()

        // A non-cancelable dialog keeps its title on one line; a cancelable one lets the title
        // wrap.
        mBinding.tvTitle.setSingleLine(!dialogUtils.cancelable)

        val layoutParams = mBinding.bottomSheet.layoutParams
        // Requires the layout to put bottomSheet directly inside a CoordinatorLayout with a
        // MyBottomSheetBehavior attached; otherwise setup fails with IllegalArgumentException
        // before any listeners are wired.
        mBehavior = if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is MyBottomSheetBehavior<*>) {
                @Suppress("UNCHECKED_CAST")
                behavior as MyBottomSheetBehavior<ConstraintLayout>
            } else {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        // 5 is the hidden state
        mBehavior.setState(5)
        // Reaching state 5 by any route, whether from cancel() or a swipe, ends in dismiss(); this
        // is what closes the dialog after cancel() hides the sheet.
        val callback = object : MyBottomSheetBehavior.BottomSheetCallback {
            override fun onStateChanged(newState: Int, bottomSheet: View) {
                if (newState == 5) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View) {
            }
        }
        val callbacks = mBehavior.callbacks
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }

        mBehavior.skipCollapsed = true

        // LinkMovementMethod makes clickable spans in a SpannableString content respond to taps.
        mBinding.tvContent.movementMethod = LinkMovementMethod()

        setCanceledOnTouchOutside(dialogUtils.cancelOnTouchOutside)
        setCancelable(dialogUtils.cancelOnTouchOutside)

        // showCloseButton is nullable, so null counts as hidden.
        val showCloseButton = dialogUtils.showCloseButton == true
        val customView = dialogUtils.customView

        if (showCloseButton) {
            mBinding.closeBtn.visibility = View.VISIBLE
            mBinding.closeBtn.consumeTouches()
            mBinding.closeBtn.setDebouncedClickListener {
                cancel()
                dialogUtils.onExtra?.invoke()
            }
        } else if (customView != null) {
            // goneTopMargin is used when the view this one is constrained to is GONE; without a
            // close button, zeroing it removes that extra gap above the content.
            val contentView = mBinding.contentView
            val contentParams = contentView.layoutParams
            if (contentParams is ConstraintLayout.LayoutParams) {
                contentParams.goneTopMargin = 0
            }
            contentView.layoutParams = contentParams
        }

        // onCancel == true adds the feedback entry point through showFeedback, which is safe to
        // call here because mBinding already exists.
        if (dialogUtils.onCancel == true) {
            showFeedback()
        }

        val title = dialogUtils.title
        if (!title.isNullOrEmpty()) {
            mBinding.tvTitle.text = title
            mBinding.tvTitle.visibility = View.VISIBLE

            // The top margin is only adjusted when there is no title icon: 68 clears the close
            // button, 28 is used when no close button is shown.
            if (dialogUtils.titleIcon == null) {
                if (showCloseButton) {
                    mBinding.tvTitle.setMarginTop(DimenCache.dimen68)
                } else {
                    mBinding.tvTitle.setMarginTop(DimenCache.dimen28)
                }
            }
        }

        val content = dialogUtils.content
        if (content != null) {
            val tvContent = mBinding.tvContent
            tvContent.visibility = View.VISIBLE
            // Only String and SpannableString are placed into the text view; any other type leaves
            // the text unchanged, though the view is still made visible.
            when (content) {
                is String -> {
                    tvContent.text = content
                }

                is SpannableString -> {
                    tvContent.text = content
                }
            }

            tvContent.gravity = dialogUtils.textGravity
            // When the body text is the first visible item under the close button, it takes the 68
            // margin that the title would otherwise have used.
            if (dialogUtils.titleIcon == null && mBinding.tvTitle.visibility == View.GONE && showCloseButton) {
                tvContent.setMarginTop(DimenCache.dimen68)
            }
        }

        val titleIcon = dialogUtils.titleIcon
        if (titleIcon != null) {
            mBinding.ivContent.visibility = View.VISIBLE
            // ratio is a ConstraintLayout dimensionRatio string and is applied before the image is
            // set, so the image view keeps that shape whatever the source.
            dialogUtils.ratio?.let {
                (mBinding.ivContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = it
                    mBinding.ivContent.layoutParams = this
                }
            }
            // An Int is treated as a drawable resource. A String is loaded with Glide only when it
            // starts with "http"; other strings leave the image view visible but empty.
            when (titleIcon) {
                is Int -> {
                    mBinding.ivContent.setImageResource(titleIcon)
                }

                is String -> {
                    if (titleIcon.startsWith("http")) {
                        Glide.with(mContext)
                            .load(titleIcon)
                            .into(mBinding.ivContent)
                    }
                }
            }
        }

        dialogUtils.backgroundColor?.run {
            mBinding.dialogBg.setBackgroundColor(this)
        }

        // Runs after the colour, so when both are set the resource background replaces the colour.
        dialogUtils.backgroundRes?.run {

            mBinding.dialogBg.setBackgroundResource(this)
        }

        if (customView != null) {
            // A View instance is added full width with wrap-content height. An Int is inflated as
            // a layout resource straight into clCustom.
            when (customView) {
                is View -> {
                    val lp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    mBinding.clCustom.addView(customView, lp)
                }

                is Int -> {
                    LayoutInflater
                        .from(mContext)
                        .inflate(customView, mBinding.clCustom, true)
                }
            }

            // The 56 margin keeps the custom view below the close button when nothing else (title,
            // icon, checked state) sits above it.
            if (dialogUtils.showCloseButton == true && dialogUtils.checked != true && dialogUtils.titleIcon == null
                && mBinding.tvTitle.visibility == View.GONE && mBinding.ivContent.visibility == View.GONE
            ) {
                mBinding.clCustom.setMarginTop(DimenCache.dimen56)
            }
        }

        val onDismiss = dialogUtils.onDismiss
        if (onDismiss != null) {
            mBinding.tvCancel.visibility = View.VISIBLE
            mBinding.tvCancel.apply {
                this.visibility = View.VISIBLE
                setText(dialogUtils.cancelText)
                // The 300 ms debounce avoids repeated taps firing the callback twice. The cancel
                // button always calls onDismiss and then cancel(), and logs an analytics event
                // only when eventDlgName is non-empty.
                setDebouncedClickListenerWithDelay(300) {
                    onDismiss.invoke()
                    cancel()
                    if (!TextUtils.isEmpty(dialogUtils.eventDlgName)) {
                        val event = ColoringActionEvent(3)
                        event.params.putString("source", dialogUtils.source)
                        event.params.putString("dlg_name", dialogUtils.eventDlgName)
                        event.params.putString("btn_name", "cancel_btn")
                        EventTracker.send(event)
                    }
                }
            }
        }

        val onSure = dialogUtils.onSure
        if (onSure != null) {
            val iconRes = dialogUtils.iconRes
            if (iconRes != null) {
                mBinding.tvSure.setStyle(iconRes)
            }

            mBinding.tvSure.visibility = View.VISIBLE
            mBinding.tvSure.apply {
                visibility = View.VISIBLE
                setText(dialogUtils.sureText)

                // Unlike the cancel button, the confirm button closes the dialog only when
                // autoDismiss is set, so a caller can keep it open after onSure runs.
                setDebouncedClickListenerWithDelay(300) {
                    onSure.invoke()
                    if (dialogUtils.autoDismiss) {
                        cancel()
                    }
                    if (!TextUtils.isEmpty(dialogUtils.eventDlgName)) {
                        val event = ColoringActionEvent(3)
                        event.params.putString("source", dialogUtils.source)
                        event.params.putString("dlg_name", dialogUtils.eventDlgName)
                        event.params.putString("btn_name", "confirm_btn")
                        EventTracker.send(event)
                    }
                }

                // Gives the caller the fully configured confirm view for further styling after
                // text, style and listener are set.
                dialogUtils.onButtonConfigured?.invoke(this)
            }
        }

        // When gravity is true, a tap on the root area cancels and the sheet may be hidden;
        // otherwise the behavior refuses the hidden state.
        if (dialogUtils.gravity) {
            mBinding.root.setDebouncedClickListener {
                cancel()
            }
            mBehavior.isHideable = true

        } else {
            mBehavior.isHideable = false
        }
    }


    /**
     * If the sheet is not yet hidden, onOther runs and the sheet is moved to state 5; the state
     * callback then calls dismiss(). Only a cancel that arrives with the sheet already hidden
     * reaches the base cancel.
     */
    override fun cancel() {
        if (::mBehavior.isInitialized) {
            if (mBehavior.state == 5) {
                super.cancel()
            } else {
                dialogUtils.onOther?.invoke()
                mBehavior.setState(5)
            }
        } else {
            super.cancel()
        }
    }

    /**
     * Does nothing before the binding exists, so calls made before onViewReady are dropped.
     */
    fun showFeedback() {
        if (::mBinding.isInitialized) {
            mBinding.feedback.visibility = View.VISIBLE
            mBinding.feedback.consumeTouches()
            mBinding.feedback.setDebouncedClickListener {
                HelpshiftManager.initialize(OpenErrorFeedbackAction(mContext))
            }
        }
    }

    /**
     * onDialogDismiss runs even when the activity is finishing or destroyed; only the base dismiss
     * is skipped then, and any exception from either is caught and printed rather than thrown.
     */
    override fun dismiss() {
        val host = activity
        try {
            dialogUtils.onDialogDismiss?.invoke()
            if (!host.isDestroyed && !host.isFinishing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The runnable is posted to the root view after the base show, and only when the binding has
     * already been created.
     */
    override fun show() {
        super.show()

        if (::mBinding.isInitialized) {
            mBinding.root.post(DispatchRunnable2(this, 18))
        }
    }

    override fun bindingClass(): Class<DialogCommonTextImageBinding> {
        return DialogCommonTextImageBinding::class.java
    }

}
