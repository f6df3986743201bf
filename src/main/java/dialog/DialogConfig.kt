/*
 * Carries every option for a CommonTextImageDialog and shows it. Callers fill DialogConfigBuilder
 * through its chainable setters or public properties, and build maps those values positionally
 * into a DialogConfig. show hands the whole config to a new CommonTextImageDialog, then logs a
 * screen event when a dialog name was set. show returns null and shows nothing when the activity
 * is finishing or destroyed.
 */
package dialog

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.minovex.vitacolor.common.widgt.CommonButton
import commonui.dialog.CommonTextImageDialog

/**
 * All values are fixed at construction. Many neighbouring parameters share a type, such as the
 * five () -> Unit callbacks and the Boolean flags, so a swapped argument in build still compiles.
 */
class DialogConfig(
    val activity: FragmentActivity,
    val title: String?,
    val cancelable: Boolean,
    val titleIcon: Any?,
    val ratio: String?,
    val content: Any?,
    val cancelText: String?,
    val sureText: String?,
    val iconRes: Int?,
    val autoDismiss: Boolean,
    val checked: Boolean?,
    val showCloseButton: Boolean?,
    val onCancel: Boolean?,
    val onDismiss: (() -> Unit)?,
    val onSure: (() -> Unit)?,
    val onDialogDismiss: (() -> Unit)?,
    val onExtra: (() -> Unit)?,
    val onOther: (() -> Unit)?,
    val customView: Any?,
    val cancelOnTouchOutside: Boolean,
    val gravity: Boolean,
    val textGravity: Int,
    val backgroundRes: Int ?,
    val backgroundColor: Int ?,
    val eventDlgName: String,
    val eventDlgId: String?,
    val source :String,
    val timing :String,
    val onButtonConfigured: ((CommonButton) -> Unit)?
) {

    /**
     * Returns the shown dialog so the caller can keep or dismiss it. It returns null, with nothing
     * shown or logged, when the activity is finishing or destroyed, since a dialog cannot be
     * attached to that window.
     */
    fun show(): CommonTextImageDialog? {
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val dialog = CommonTextImageDialog(activity, this)
        dialog.show()
        // A screen event is logged only when eventDlgName is non-empty.
        if (!TextUtils.isEmpty(eventDlgName)) {
            // dlg_name, id, source and timing are all written as strings; source and timing go in
            // as given, which is empty under the builder's defaults.
            val event: AnalyticsEvent = ScreenEvent(3)
            event.params.putString("dlg_name", eventDlgName)
            // "void" appears only when eventDlgId is null; the builder defaults it to "".
            event.params.putString("id", eventDlgId ?: "void")
            event.params.putString("source", source)
            event.params.putString("timing", timing)
            EventTracker.logEvent(event)
        }
        return dialog
    }

    /**
     * Every option is a public var with a default, so callers may set properties directly or chain
     * the setters, each of which returns this builder through apply. The defaults are: cancelable
     * false, autoDismiss and cancelOnTouchOutside true, and centred text.
     */
    class DialogConfigBuilder(
        var title: String? = null,
        var cancelable: Boolean = false,
        var hasCancel: Boolean = false,
        var titleIcon: Any? = null,
        var ratio: String? = null,
        var content: Any? = null,
        var cancelText: String? = null,
        var sureText: String? = null,
        var iconRes: Int? = null,
        var autoDismiss: Boolean = true,
        var checked: Boolean? = null,
        var showCloseButton: Boolean? = null,
        var cancelCallback: (() -> Unit)? = null,
        var onSure: (() -> Unit)? = null,
        var onExtra: (() -> Unit)? = null,
        var onDismiss: (() -> Unit)? = null,
        var onOther: (() -> Unit)? = null,
        var customView: Any? = null,
        var cancelOnTouchOutside: Boolean = true,
        var gravity: Boolean = true,
        var textGravity: Int = Gravity.CENTER,
        var backgroundRes: Int? = null,
        var backgroundColor: Int? = null,
        var eventDlgName: String = "",
        var eventDlgId: String = "",
        var eventSource: String = "",
        var eventTiming:String = "",
        var onButtonConfigured: ((CommonButton) -> Unit)? = null
    ) {
        /**
         * Arguments are positional, so their order must track DialogConfig's constructor. Here
         * hasCancel fills onCancel (the feedback button), cancelCallback fills onDismiss (the cancel button) and
         * onDismiss fills onDialogDismiss.
         */
        fun build(context: FragmentActivity) = DialogConfig(
            context,
            title,
            cancelable,
            titleIcon,
            ratio,
            content,
            cancelText,
            sureText,
            iconRes,
            autoDismiss,
            checked,
            showCloseButton,
            hasCancel,
            cancelCallback,
            onSure,
            onDismiss,
            onExtra,
            onOther,
            customView,
            cancelOnTouchOutside,
            gravity,
            textGravity,
            backgroundRes,
            backgroundColor,
            eventDlgName,
            eventDlgId,
            eventSource,
            eventTiming,
            onButtonConfigured
        )

        /**
         * Replaces any earlier cancel text and callback; hasCancel is left unchanged.
         */
        fun setCancelButton(sCancelBtnText: String, callback: () -> Unit) = apply {
            cancelText = sCancelBtnText
            cancelCallback = callback
        }

        /**
         * Each call overwrites iconRes, with 0 when no icon is passed. It also replaces onSure,
         * with a no-op when no action is given.
         */
        fun setSureButton(sSureBtnText: String, @DrawableRes iconRes: Int = 0, action: () -> Unit = {}) = apply {
            sureText = sSureBtnText
            onSure = action
            this.iconRes = iconRes
        }

        /**
         * Also switches cancelable to true, so a titled dialog is cancelable unless cancelable is
         * set back to false afterwards.
         */
        fun setTitle(sTitle: String) = apply {
            title = sTitle
            cancelable = true
        }

        /**
         * Stores the drawable id in titleIcon, typed Any?, replacing any other value placed there.
         */
        fun setImageContent(@DrawableRes imageRes: Int) = apply {
            titleIcon = imageRes
        }

        /** Shows the close button; [callback] runs when it is tapped. */
        fun setCloseCallback(callback: () -> Unit) = apply {
            showCloseButton = true
            onExtra = callback
        }

        fun setBackgroundColor(color: Int) = apply {
            backgroundColor = color
        }
    }


}
