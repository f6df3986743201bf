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
 * Settings for one CommonTextImageDialog, usually made with DialogConfigBuilder.
 */
class DialogConfig(
    val activity: FragmentActivity,
    val title: String?,
    val cancelable: Boolean,
    val titleIcon: Any?,
    val subtitle: String?,
    val content: Any?,
    val cancelText: String?,
    val sureText: String?,
    val iconRes: Int?,
    val autoDismiss: Boolean,
    val checked: Boolean?,
    val showCloseButton: Boolean?,
    val onCancel: Boolean?,
    val onDismiss: (() -> Unit)?,
    val onShow: (() -> Unit)?,
    val onSure: (() -> Unit)?,
    val onExtra: (() -> Unit)?,
    val onOther: (() -> Unit)?,
    val extraData: Any?,
    val cancelOnTouchOutside: Boolean,
    val gravity: Boolean,
    val gravityValue: Int,
    val textColor: Int ?,
    val bgColor: Int ?,
    val dialogName: String,
    val dialogId: String?,
    val source :String,
    val timing :String,
    val onButtonConfigured: ((CommonButton) -> Unit)?
) {

    /**
     * Returns null without showing anything if the activity is finishing or destroyed.
     */
    fun show(): CommonTextImageDialog? {
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val dialog = CommonTextImageDialog(activity, this)
        dialog.show()
        // A screen event is logged only when dialogName is non-empty.
        if (!TextUtils.isEmpty(dialogName)) {
            val event: AnalyticsEvent = ScreenEvent(3)
            event.params.putString("dlg_name", dialogName)
            // "void" appears only when dialogId is null; the builder defaults it to "".
            event.params.putString("id", dialogId ?: "void")
            event.params.putString("source", source)
            event.params.putString("timing", timing)
            EventTracker.logEvent(event)
        }
        return dialog
    }

    class DialogConfigBuilder(
        var title: String? = null,
        var cancelable: Boolean = false,
        var hasCancel: Boolean = false,
        var titleIcon: Any? = null,
        var subtitle: String? = null,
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
        var sureCallback: (() -> Unit)? = null,
        var onOther: (() -> Unit)? = null,
        var extraData: Any? = null,
        var cancelOnTouchOutside: Boolean = true,
        var gravity: Boolean = true,
        var gravityValue: Int = Gravity.CENTER,
        var textColor: Int? = null,
        var bgColor: Int? = null,
        var dialogName: String = "",
        var dialogId: String = "",
        var source: String = "",
        var timing:String = "",
        var onButtonConfigured: ((CommonButton) -> Unit)? = null
    ) {
        /**
         * Arguments are positional, so their order must track DialogConfig's constructor. Here
         * hasCancel fills onCancel, cancelCallback fills onDismiss and sureCallback fills onShow.
         */
        fun build(context: FragmentActivity) = DialogConfig(
            context,
            title,
            cancelable,
            titleIcon,
            subtitle,
            content,
            cancelText,
            sureText,
            iconRes,
            autoDismiss,
            checked,
            showCloseButton,
            hasCancel,
            cancelCallback,
            sureCallback,
            onSure,
            onExtra,
            onOther,
            extraData,
            cancelOnTouchOutside,
            gravity,
            gravityValue,
            textColor,
            bgColor,
            dialogName,
            dialogId,
            source,
            timing,
            onButtonConfigured
        )

        fun setCancelButton(sCancelBtnText: String, callback: () -> Unit) {
            cancelText = sCancelBtnText
            cancelCallback = callback
        }

        /**
         * iconRes defaults to 0, so after this call it is 0 rather than null.
         */
        fun setSureButton(sSureBtnText: String, @DrawableRes iconRes: Int = 0, autoDismiss: Boolean = true, callback: () -> Unit) {
            this.autoDismiss = autoDismiss
            sureText = sSureBtnText
            sureCallback = callback
            this.iconRes = iconRes
        }

        /**
         * Setting a title also makes the dialog cancelable.
         */
        fun setTitle(sTitle: String) {
            title = sTitle
            cancelable = true
        }
    }


}
