/*
 * Routes a tap on a picture either to a preview dialog or to the coloring page, and shows a
 * network error dialog when the picture cannot be opened. openImageById fetches the entity first
 * and passes it to openImage, which logs the click and calls showImagePreview. That method picks
 * the preview when there is painting progress and forcePlay is false; otherwise it starts loading
 * and navigates to ColoringFragment. The error dialog is kept in the shared dialog field, so each
 * retry callback can cancel and clear it before trying again.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import analytics3.ClickEventTask
import analytics3.ShowPreviewTracker
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.base.BaseFragment
import app.base.consumeTouches
import app.base.getTopFragment
import app.base.replaceWithAnimation
import app.base.setDebouncedClickListener
import app.base.setMarginEnd2
import app.base.setMarginStart2
import app.base.setMarginStartAndEnd
import app.beltavo.ColoringFragment
import app.hidecolor.HideColorManager
import app.sharing.FinishFragment
import app.throttle.RequestCounter
import app.util2.NetworkUtils
import app.util2.ScreenSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.DialogPreviewBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.vitastudio.color.paint.free.coloring.number.R
import commonui.dialog.CommonTextImageDialog
import dialog.DialogConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import library.DimenCache
import preview.ContinueClick
import preview.DownloadClick
import preview.InitReplayCoroutine
import preview.loadThumb
import preview.PlayPauseClick
import preview.PreviewCloseClick
import preview.PreviewController
import preview.PreviewDeleteClick
import preview.ReleaseThumbAction
import preview.RestartClickAction
import preview.ShareClick

object ImagePreviewLauncher {
    /**
     * Holds the error dialog last shown; retry and cancel callbacks cancel it and reset it to
     * null, and each new error dialog overwrites it.
     */
    var dialog: CommonTextImageDialog? = null

    /**
     * The refresh button runs onSureAction and the other action runs onCancel; either may be null.
     */
    fun showNetworkErrorDialog(
        activity: FragmentActivity,
        pageSource: String,
        onSureAction: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        val context = ColorApp.context
        // 有网络时视为资源异常，否则为无网络
        val isServerError = try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val packageManager = context.packageManager
            if (packageManager.checkPermission(
                    "android.permission.ACCESS_NETWORK_STATE",
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val activeNetworkInfo = manager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val resId = if (isServerError) R.drawable.img_dialog_anomaly else R.drawable.img_dialog_networks
        val message = if (isServerError) {
            // Each resource error bumps the color_page counter before hasCancel reads
            // isLimitReached below, so the current failure already counts; offline errors never
            // increment it.
            RequestCounter.increment("color_page")
            activity.getString(R.string.warn_network_res_err)
        } else {
            activity.getString(R.string.warn_network_colorpic)
        }
        // The shown dialog is stored so later callbacks can dismiss it.
        dialog = DialogConfig.DialogConfigBuilder().apply {
            titleIcon = resId
            content = message
            ratio = "360:240"
            showCloseButton = false
            checked = true
            onOther = { onCancel?.invoke() }
            setSureButton(activity.getString(R.string.warn_tap_refresh)) { onSureAction?.invoke() }
            hasCancel = RequestCounter.isLimitReached("color_page")
            backgroundColor = ContextCompat.getColor(activity, R.color.white)
            eventDlgName = "network_error_dlg"
            eventSource = pageSource
            eventTiming = "void"
            eventDlgId = "void"
        }.build(activity).show()
    }

    /**
     * Opens either the preview dialog or the coloring page for a loaded entity; openTimestamp goes
     * to the loader and into the page arguments.
     */
    fun showImagePreview(
        fragment: BaseFragment<*, *>,
        imgEntity: ImgEntity,
        pageSource: String,
        forcePlay: Boolean,
        preparedExtra: String?,
        openTimestamp: Long
    ) {
        // A fragment that is gone gets nothing.
        if (fragment.isGone) {
            return
        }
        // 已有绘画进度时弹出预览弹窗
        if (!forcePlay && !((imgEntity.resource?.progress ?: 0f) <= 0f)) {
            val controller = PreviewController(fragment, imgEntity, preparedExtra, pageSource)
            val previewFragment = controller.fragment
            controller.binding = DialogPreviewBinding.inflate(previewFragment.layoutInflater)
            val screenType = ScreenSize.getSizeClass()
            // Size class 1 gets the smaller margins and icons and class 2 the larger ones; any
            // other class keeps the inflated layout values.
            if (screenType == 1) {
                controller.binding.thumbShadow.setMarginStartAndEnd(
                    previewFragment.resources.getDimensionPixelOffset(R.dimen.s20)
                )
                controller.binding.continueBtn.setMarginStartAndEnd(
                    previewFragment.resources.getDimensionPixelOffset(R.dimen.s48)
                )
                PreviewController.setSizeAndPadding(controller.binding.close, DimenCache.iconSizeSmall(), DimenCache.iconPadding())
                PreviewController.setSizeAndPadding(controller.binding.restart, DimenCache.iconSizeSmall(), DimenCache.iconPadding())
                PreviewController.setSizeAndPadding(controller.binding.delete, DimenCache.iconSizeSmall(), DimenCache.iconPadding())
                controller.binding.restart.setMarginStart2(DimenCache.iconMarginSmall())
                controller.binding.delete.setMarginStart2(DimenCache.iconMarginSmall())
                controller.binding.close.setMarginEnd2(DimenCache.iconMarginSmall())
            } else if (screenType == 2) {
                controller.binding.thumbShadow.setMarginStartAndEnd(
                    previewFragment.resources.getDimensionPixelOffset(R.dimen.s36)
                )
                controller.binding.continueBtn.setMarginStartAndEnd(
                    previewFragment.resources.getDimensionPixelOffset(R.dimen.s72)
                )
                PreviewController.setSizeAndPadding(controller.binding.close, DimenCache.iconSizeLarge(), DimenCache.iconPadding())
                PreviewController.setSizeAndPadding(controller.binding.restart, DimenCache.iconSizeLarge(), DimenCache.iconPadding())
                PreviewController.setSizeAndPadding(controller.binding.delete, DimenCache.iconSizeLarge(), DimenCache.iconPadding())
                controller.binding.restart.setMarginStart2(DimenCache.iconMarginLarge())
                controller.binding.delete.setMarginStart2(DimenCache.iconMarginLarge())
                controller.binding.close.setMarginEnd2(DimenCache.iconMarginLarge())
            }
            // An extra starting with http, in any letter case, is loaded by Glide; anything else,
            // including null, is loaded by loadThumb in the preview fragment's lifecycle scope.
            val thumbUrl = controller.extra
            val isHttp = thumbUrl != null && thumbUrl.startsWith("http", true)
            val entity = controller.imgEntity
            if (isHttp) {
                // Progress is part of the cache signature, so a cached thumbnail is not reused
                // once the progress changes.
                Glide.with(controller.binding.ivThumb).load(thumbUrl)
                    .signature(ObjectKey(entity.resource?.progress ?: 0f))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(controller.binding.ivThumb)
            } else {
                previewFragment.lifecycleScope.launch { controller.loadThumb() }
            }
            controller.binding.restart.consumeTouches()
            controller.binding.close.consumeTouches()
            controller.binding.restart.setDebouncedClickListener(RestartClickAction(controller))
            // The delete button is shown and wired only for the mywork_scr source.
            if (controller.source == "mywork_scr") {
                controller.binding.delete.visibility = View.VISIBLE
                controller.binding.delete.consumeTouches()
                controller.binding.delete.setDebouncedClickListener(PreviewDeleteClick(controller))
            }
            controller.binding.close.setDebouncedClickListener(PreviewCloseClick(controller))
            // The thumbnail is disabled while its play/pause listener is attached, so taps do
            // nothing until it is enabled again.
            controller.binding.ivThumb.isEnabled = false
            controller.binding.ivThumb.setDebouncedClickListener(PlayPauseClick(controller))
            val resource = entity.resource
            // Unfinished work (progress below 1, or no resource) shows the progress text and a
            // continue button. Progress of 1 or more shows download and share instead.
            if (!(resource != null && resource.progress >= 1f)) {
                controller.binding.progress.text = entity.resource?.formatProgress()
                controller.binding.progress.visibility = View.VISIBLE
                controller.binding.continueBtn.visibility = View.VISIBLE
                controller.binding.continueBtn.setDebouncedClickListener(ContinueClick(controller))
            } else {
                controller.binding.download.visibility = View.VISIBLE
                controller.binding.share.visibility = View.VISIBLE
                controller.binding.download.setDebouncedClickListener(DownloadClick(controller))
                controller.binding.share.setDebouncedClickListener(ShareClick(controller))
            }
            // Replay setup is launched only for positive progress.
            if (!((entity.resource?.progress ?: 0f) <= 0f)) {
                previewFragment.lifecycleScope.launch { InitReplayCoroutine(controller).run() }
            }
            val dismissCallback = ReleaseThumbAction(controller)
            val root = controller.binding.root
            val activity = previewFragment.requireActivity()
            // The inflated root becomes the dialog content, and ReleaseThumbAction runs on
            // dismiss; the shown dialog is kept as the controller's loadTask.
            controller.loadTask = DialogConfig(
                activity, null, false, null, null, null, null, null, null, true, null, null, false,
                null, null, dismissCallback, null, null, root, true, true, 17, null, null, "", "", "", "", null
            ).show()
            // Missing resource data is tracked as colorType void and progress 0.
            val colorType = entity.resource?.colorType ?: "void"
            val progress = entity.resource?.progress ?: 0f
            GlobalScope.launch(block = ShowPreviewTracker(entity.id, controller.source, progress, colorType))
            return
        }
        // When offline with no local region file, the error dialog's refresh cancels it and reruns
        // this method with the same arguments. Without an activity nothing is shown, but the
        // method still returns.
        if (!NetworkUtils.isNetworkAvailable(ColorApp.application)) {
            if (!ImageFiles.getFile(imgEntity.id, "region").exists()) {
                fragment.activity?.let { act ->
                    showNetworkErrorDialog(act, pageSource,
                        onSureAction = {
                            dialog?.cancel()
                            dialog = null
                            showImagePreview(fragment, imgEntity, pageSource, forcePlay, preparedExtra, openTimestamp)
                        }
                    )
                }
                return
            }
        }
        // Reached online, or offline when a region file exists on disk; the hide-color cache is
        // cleared before loading starts.
        HideColorManager.clearCache()
        // Loading starts even when the navigation below is skipped.
        ColorSourceLoadHelper.getInstance().load(imgEntity, openTimestamp)
        // img_color may be null, and img_progress defaults to 0.
        val bundle = Bundle().apply {
            putString("color_id", imgEntity.id)
            putString("page_source", pageSource)
            putString("img_thumb", preparedExtra)
            putLong("page_time", openTimestamp)
            putString("img_color", imgEntity.resource?.colorType)
            putFloat("img_progress", imgEntity.resource?.progress ?: 0f)
        }
        val activity = fragment.activity
        if (activity is Activity) {
            val topFragment = activity.getTopFragment()
            // 绘画页或完成页已在顶部时不重复打开
            if (topFragment !is ColoringFragment && topFragment !is FinishFragment) {
                fragment.replaceWithAnimation("color", bundle, ColoringFragment())
                val action = ActionType.START
                // The START trace is posted only while the trace switch is on.
                if (com.moloco.sdk.internal.publisher.nativead.TraceSwitch.enabled) {
                    TraceRegistry.getHandler().post(androidx.room.q_2(action, "core", 15, "core"))
                }
            }
        }
    }

    /**
     * forcePlayOldSys true means the caller already logged the click, so ClickEventTask is not
     * launched again.
     */
    fun openImage(
        fragment: BaseFragment<*, *>,
        imgEntity: ImgEntity?,
        pageSource: String,
        forcePlay: Boolean,
        forcePlayOldSys: Boolean,
        preparedExtra: String?
    ) {
        val openTimestamp = System.currentTimeMillis()
        ColorSourceLoadHelper.getInstance().apply { startTime = System.currentTimeMillis() }
        // A null entity shows the error dialog with no refresh action, and its other action only
        // dismisses and clears it. The let below is skipped, so nothing else runs.
        if (imgEntity == null) {
            fragment.activity?.let { act ->
                showNetworkErrorDialog(act, pageSource, onSureAction = null, onCancel = {
                    dialog?.cancel()
                    dialog = null
                })
            }
        }
        imgEntity?.let { entity ->
            if (!forcePlayOldSys) {
                GlobalScope.launch(block = ClickEventTask(entity.id, pageSource))
            }
            showImagePreview(fragment, entity, pageSource, forcePlay, preparedExtra, openTimestamp)
        }
    }

    /**
     * Defaults to the library_scr source, no forced play and no extra, with click logging on.
     */
    fun openImageWithDefaults(
        fragment: BaseFragment<*, *>,
        imgEntity: ImgEntity?,
        pageSource: String = "library_scr",
        forcePlay: Boolean = false,
        preparedExtra: String? = null
    ) {
        openImage(fragment, imgEntity, pageSource, forcePlay, false, preparedExtra)
    }

    /**
     * The click is logged and startTime is set before the gone check, so both happen even when
     * nothing opens.
     */
    fun openImageById(
        fragment: BaseFragment<*, *>,
        imgId: String,
        pageSource: String,
        forcePlay: Boolean
    ) {
        ColorSourceLoadHelper.getInstance().apply { startTime = System.currentTimeMillis() }
        GlobalScope.launch(block = ClickEventTask(imgId, pageSource))
        if (fragment.isGone) return
        val activity = fragment.activity ?: return
        // When offline without a region file, refresh retries this method with forcePlay reset to
        // false.
        if (!NetworkUtils.isNetworkAvailable(activity) && !ImageFiles.getFile(imgId, "region").exists()) {
            showNetworkErrorDialog(activity, pageSource,
                onSureAction = {
                    dialog?.cancel()
                    dialog = null
                    openImageById(fragment, imgId, pageSource, false)
                }
            )
            return
        }
        // A fetched entity goes to openImage with forcePlayOldSys true, since the click was logged
        // above, and with the current thumbnail as the extra; openImage sets startTime again. A
        // null result shows the error dialog with RetryOpenAction.
        ColorSourceLoadHelper.getInstance().fetchDetail(imgId) { entity ->
            if (entity != null) {
                openImage(fragment, entity, pageSource, forcePlay, true,
                    entity.resource?.getCurrentThumbnail())
            } else {
                showNetworkErrorDialog(activity, pageSource,
                    RetryOpenAction(fragment, imgId, pageSource)
                )
            }
        }
    }
}
