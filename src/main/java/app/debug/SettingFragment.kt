/*
 * Builds the settings screen. When the view is ready it sizes the content for larger size classes,
 * then wires each row to a Prefs-backed switch, a dialog, the remove-ads purchase, the store or a
 * web page, logging analytics for most clicks. Switch rows take their first state from Prefs, and
 * the sound row saves the state that bindSwitch reads back, which also tracks a switch event when
 * given a name. The hidden-colored switch's first state is kept in hiddenColorEnabled, so
 * onBackPressed posts a hide event only when it changed before the fragment is removed. The
 * highlight-area row opens a dialog through BeltaVoMediator and refreshes its icon from the stored
 * shader style when that dialog is dismissed.
 */
package app.debug

import analytics.event2.AnalyticsEvent
import analytics.event2.ColoringActionEvent
import analytics.event2.PictureActionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.base.Prefs
import app.base.addTopInsetMargin
import app.base.consumeTouches
import app.base.removeFragment
import app.base.setDebouncedClickListener
import app.base.setDebouncedClickListenerWithDelay
import app.base.setPaddingHorizontal
import app.base.setSizeOrDefault
import app.base.showToast
import app.cache.SwitchRunnable
import app.beltavo.DispatchLongClickListener
import app.util2.ScreenSize
import app.util2.ScreenUtils
import adconfig.AdConfig2
import billing.PurchaseCallbackAdapter as AdPurchaseCallbackAdapter
import com.drarania.purchase.PurchaseDispatcher
import com.drarania.purchase.PurchaseError
import com.drarania.purchase.event.a_2
import com.drarania.purchase.event.b_2
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.web.WebViewActivity
import com.minovex.vitacolor.common.widgt.ItemSettingView
import com.minovex.vitacolor.databinding.DialogShaderSettingBinding
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import com.vitastudio.color.paint.free.coloring.number.R
import common.score.DialogScoreManager
import dialog.DialogConfig
import app.hidecolor.HideColorManager
import library.DimenCache
import notification.NotificationHelper
import permission.NotificationPermissionChecker
import tracking.EventTracker

/**
 * shouldInterceptBack returns true, so back goes through onBackPressed, which runs the
 * hidden-colored check and the back log.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding, PurchaseViewModel>() {
    /**
     * Stays null when the hidden-colored row is not shown, so onBackPressed then skips the change
     * check entirely.
     */
    private var hiddenColorEnabled: Boolean? = null

    override fun getScreenName(): String {
        return "settings_scr"
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Every settings click is logged as PictureActionEvent(9) with this screen as source and id
     * set to the literal "void".
     */
    private fun logSettingClick(btnName: String) {
        val event: AnalyticsEvent = PictureActionEvent(9)
        event.params.putString("btn_name", btnName)
        event.params.putString("source", "settings_scr")
        event.params.putString("id", "void")
        EventTracker.track(event)
    }

    override fun createBinding() = FragmentSettingBinding.inflate(layoutInflater)

    override fun initViews() = Unit

    override fun onViewReady() {
        logScreenEvent(null)
        // Size class 1 caps the content at s540 and class 2 at s720; any other class leaves the
        // layout's own width untouched.
        val contentWidth: Int? = when (ScreenSize.sizeClass) {
            1 -> ColorApp.application!!.resources.getDimensionPixelSize(R.dimen.s540)
            2 -> ColorApp.application!!.resources.getDimensionPixelSize(R.dimen.s720)
            else -> null
        }
        // For example, with s720 at 720px on a 700px-wide screen and s16 at 16px, maxWidth is 700
        // - 32 = 668, so 668 is applied instead of 720.
        if (contentWidth != null) {
            // The content is never wider than the screen minus the s16 margin on each side
            val maxWidth = ScreenUtils.getScreenWidth(ColorApp.application!!) - ColorApp.application!!.resources.getDimensionPixelSize(
                R.dimen.s16,
            ) * 2
            binding?.clContent?.setSizeOrDefault(if (contentWidth > maxWidth) maxWidth else contentWidth)
        }
        binding?.apply {
            // The theme background is applied only while isGone is false.
            if (!isGone) {
                HomeActivity.ThemeBackgroundLoader.applyThemeBackground(this@SettingFragment, themeBg)
            }
            titleNav.addTopInsetMargin()
            // The title bar's back button goes through onBackPressed, so it gets the same change
            // check and logging as the system back.
            titleNav.mBack = { onBackPressed() }

            shadowSelect.consumeTouches()

            // Shows the icon for the stored shader style before the user opens the dialog.
            refreshShadowIcon()
            // Each click, debounced with a 300 ms delay, builds a new mediator, binding and
            // dialog, so nothing is carried over between openings.
            shadowSelect.setDebouncedClickListenerWithDelay(300) {
                logSettingClick("shadow_setting_btn")
                val mediator = BeltaVoMediator(this@SettingFragment)
                // On dismiss the stored style is read again, so the row icon follows whatever the
                // dialog saved.
                val dismiss = { refreshShadowIcon() }
                val fragment = mediator.fragment
                mediator.binding = DialogShaderSettingBinding.inflate(fragment.layoutInflater)
                // Only size classes 1 and 2 change the hint padding; other classes keep the layout
                // default.
                when (ScreenSize.sizeClass) {
                    1 -> mediator.binding.hintRoot.setPaddingHorizontal(DimenCache.hintPaddingPhone)
                    2 -> mediator.binding.hintRoot.setPaddingHorizontal(DimenCache.hintPaddingTablet)
                }
                // A null argument sets up the first selection; each hint tap then stores the
                // result of selectHint for the tapped view in selectedHint.
                mediator.selectHint(null)
                mediator.binding.ivHint1.setDebouncedClickListener { mediator.selectedHint = mediator.selectHint(it) }
                mediator.binding.ivHint2.setDebouncedClickListener { mediator.selectedHint = mediator.selectHint(it) }
                mediator.binding.ivHint3.setDebouncedClickListener { mediator.selectedHint = mediator.selectHint(it) }
                mediator.binding.ivHint4.setDebouncedClickListener { mediator.selectedHint = mediator.selectHint(it) }
                val builder = DialogConfig.DialogConfigBuilder()
                builder.onDismiss = { dismiss() }
                builder.setSureButton(fragment.getString(R.string.setting_confirm), action = { mediator.confirmSelection() })
                builder.setTitle(mediator.binding.root.context.getString(R.string.setting_highlight_area))
                builder.cancelable = true
                builder.customView = mediator.binding.root
                // The dialog shown is kept on the mediator.
                mediator.dialog = builder.build(fragment.requireActivity()).show()
            }
            // Auto switch defaults to off, while vibrate and sounds default to on when never
            // saved.
            val autoSwitch = Prefs.getBoolean("settings_auto_switch_color", false)
            llSwitchColor.bindSwitch(autoSwitch)
            llSwitchColor.setSwitchClick(
                a_2(5, this@SettingFragment, this)
            )


            val vibrate = Prefs.getBoolean("settings_vibrate", true)

            llVibration.bindSwitch(vibrate)
            llVibration.setSwitchClick(
                b_2(8, this@SettingFragment, this)
            )
            val sounds = Prefs.getBoolean("settings_sounds", true)
            llSoundEffect.bindSwitch(sounds)
            llSoundEffect.setSwitchClick(
                Runnable { Prefs.putBoolean("settings_sounds", llSoundEffect.bindSwitch(!llSoundEffect.isChecked(), "sound_effect_sw")) }
            )
            // The hidden-colored row and its divider are shown only when isFinishedPicHidden is
            // true; otherwise hiddenColorEnabled stays null.
            if (HideColorManager.isFinishedPicHidden()) {
                val hidden = Prefs.getBoolean("settings_hidden", false)
                hiddenColorEnabled = hidden
                llHiddenColored.bindSwitch(hidden)
                llHiddenColored.setSwitchClick(
                    SwitchRunnable(1, this@SettingFragment, this)
                )
                llHiddenColored.setVisibility(View.VISIBLE)
                hideLine.setVisibility(View.VISIBLE)
            } else {
                llHiddenColored.setVisibility(View.GONE)
                hideLine.setVisibility(View.GONE)
            }

            llRemoveAd.setDebouncedClickListener {
                viewModel
                val activity = requireActivity()
                // Status 1 shows a success toast at the top. Status 2 shows a failure dialog
                // unless the fragment is gone or the error is ITEM_ALREADY_OWNED; a null errorCode
                // still shows the dialog. Any other status does nothing.
                val complete = { status: Int, errorCode: Int? ->
                    when (status) {
                        1 -> {
                            getString(R.string.purchse_success_toast).showToast(toastTop = true)
                        }

                        2 -> {
                            if (!isGone) {
                                if (errorCode == null || PurchaseError.ITEM_ALREADY_OWNED.code != errorCode) {
                                    val failDialog = DialogConfig.DialogConfigBuilder()
                                    failDialog.setTitle(getString(R.string.purchase_fail_title))
                                    failDialog.setSureButton(getString(R.string.universal_ok), action = NoOpCallback)
                                    failDialog.cancelable = true
                                    failDialog.build(requireActivity()).show()
                                }

                            }
                        }
                    }
                }
                val adConfig = AdConfig2.Holder.INSTANCE
                // The completion is wrapped twice: first into a buy callback, then into the
                // billing adapter together with the ad config. The start step is logged before buy
                // is dispatched.
                val buyCallback = PurchaseCallbackAdapter(complete)
                AdConfig2.logPurchaseStep("start")
                PurchaseDispatcher.get().buy(
                    PurchaseDispatcher.BuyParams(activity, "com.vitastudio.color.remove.ads")
                        .setBuyCallback(AdPurchaseCallbackAdapter(adConfig, buyCallback))
                )
            }
            llRateUs.setDebouncedClickListener {
                logSettingClick("rate_us_btn")
                // Opens the store with the application context, so it does not depend on the
                // fragment being attached.
                DialogScoreManager.openStore(ColorApp.application!!)
            }
            llPolicy.setDebouncedClickListener {
                logSettingClick("privacy_policy_btn")
                // The policy and terms pages open only while the fragment has an activity, with
                // the title taken from resources.
                activity?.let { activity ->
                    WebViewActivity.Launcher.start(
                        activity, bundleOf(
                            "url" to "https://app.example/pp.html",
                            "title" to resources.getString(R.string.privacy_pp)
                        )
                    )

                }
            }
            llTermsOfService.setDebouncedClickListener {
                logSettingClick("terms_of_use_btn")
                activity?.let { activity ->
                    WebViewActivity.Launcher.start(
                        activity, bundleOf(
                            "url" to "https://app.example/tos.html",
                            "title" to resources.getString(R.string.privacy_tos)
                        )
                    )

                }
            }
            // If the permission check throws, the permission counts as not granted, so the
            // notification row stays visible.
            val pushIsActive = try {
                NotificationPermissionChecker(ColorApp.application!!).isGranted()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The row and its divider show only while notifications are not granted; this is
            // checked once, in onViewReady.
            llNotification.isVisible = pushIsActive.not()
            notificationSplit.isVisible = pushIsActive.not()
            llNotification.setDebouncedClickListener {
                NotificationHelper.requestPermission(requireActivity())
            }
            tvVer.setText("1.8.13 (build: 274)")
            tvVer.setOnLongClickListener(DispatchLongClickListener(this@SettingFragment, 1))
            // With purchases disabled the whole purchase section is hidden. Otherwise the
            // remove-ad row follows globalRemoveADObserver, observed with this fragment as owner.
            if (!ColorApp.isPurchaseDisabled.value) {
                AdConfig2.Holder.INSTANCE.globalRemoveADObserver.observe(this@SettingFragment) {
                    // When ads are removed, the row shows the removed title, clears its subtitle
                    // and hides the arrow; otherwise it shows the remove-ad title and subtitle.
                    if (it) {
                        llRemoveAd.setTitle(getString(R.string.setting_ad_removed))
                        llRemoveAd.setDesc(null)
                        llRemoveAd.binding?.ivRightArrow?.setVisibility(View.GONE)
                    } else {
                        llRemoveAd.setTitle(getString(R.string.setting_remove_ad))
                        llRemoveAd.setDesc(getString(R.string.setting_remove_ad_subtitle))
                    }
                }
            } else {
                llPartPurchase.visibility = View.GONE
            }
        }
    }

    override fun getViewModelClass() = PurchaseViewModel::class.java

    override fun shouldInterceptBack() = true

    /**
     * A change in the hidden-colored switch since the screen opened posts a hide event tagged
     * "setting". A null binding also compares as changed, because a null result differs from the
     * saved Boolean. After that, the back click is logged and the fragment removed.
     */
    override fun onBackPressed() {
        hiddenColorEnabled?.let {
            if (hiddenColorEnabled != binding?.llHiddenColored?.isChecked()) {
                HideColorManager.postHideEvent("setting", null)
            }
        }
        logSettingClick("back_btn")
        this@SettingFragment.removeFragment()
    }


    /**
     * Maps k_s_shader_style to the row's right icon: 2, 3 and 4 get their own icons, while 1, the
     * default, and any other value get the first.
     */
    private fun refreshShadowIcon() {
        binding?.apply {
            val showShadowAutomatically = Prefs.getInt(
                "k_s_shader_style",
                1
            )
            when (showShadowAutomatically) {
                2 -> {
                    shadowSelect.setRightIcon(R.drawable.img_settings_hintcolor_2_off)
                }

                3 -> {
                    shadowSelect.setRightIcon(R.drawable.img_settings_hintcolor_3_off)
                }

                4 -> {
                    shadowSelect.setRightIcon(R.drawable.img_settings_hintcolor_4_off)
                }

                else -> {
                    shadowSelect.setRightIcon(R.drawable.img_settings_hintcolor_1_off)
                }
            }
        }
    }

    /**
     * A null checked value is treated as off, and the change animates only when trackSwitch is
     * true. An event is tracked only when switchName is given, as the switch clicks do. Returns
     * the state read back from the view.
     */
    fun ItemSettingView.bindSwitch(
        checked: Boolean? = null,
        switchName: String? = null,
        trackSwitch: Boolean = false,
    ): Boolean {
        setChecked(checked == true, animator = trackSwitch)
        val isOn = isChecked()
        switchName?.let {
            // Switch events use ColoringActionEvent(9) with sw_name, this screen as source, and
            // "on" or "off" taken from the read-back state.
            val event: AnalyticsEvent = ColoringActionEvent(9)
            event.params.putString("sw_name", it)
            event.params.putString("source", "settings_scr")
            event.params.putString("state", if (isOn) "on" else "off")
            EventTracker.track(event)
        }
        return isOn
    }


}
