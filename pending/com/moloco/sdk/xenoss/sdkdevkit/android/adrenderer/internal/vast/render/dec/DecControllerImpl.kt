/*
 * Drives one DecModel through its controller interface. It builds a VAST renderer and a companion
 * renderer, fires tracking URLs through DecTrackers, and opens click-through links through the
 * external link handler. Both renderers and every event emit run on one main-dispatcher scope
 * owned here, so destroy can end them all together. Display start and click-through fire their
 * trackers first and then emit a DecEvent. Button clicks are only recorded, so their URLs can go
 * out with the next click-through.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RendererFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.Element
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * An implementation of the [DecController].
 */
internal class DecControllerImpl(
    private val dec: DecModel,
    renderConfig: RenderConfig?,
    htmlEndCardMeasureDelay: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    private val externalLinkHandler: ExternalLinkHandler,
) : DecController {
    /**
     * This scope is shared by both renderers and by onEvent. Cancelling it in destroy stops all of
     * them at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val companionRenderer = CompanionRenderer(
        htmlEndCardMeasureDelay = htmlEndCardMeasureDelay,
        scope = scope,
    )
    /**
     * The lists are copied with toList. When DecTrackers nulls its own lists after firing, the
     * DecModel is left untouched.
     */
    private val trackers = DecTrackers(
        customUserEventBuilderService = customUserEventBuilderService,
        clickTrackers = dec.clickTrackers.toList(),
        startTrackers = dec.startTrackers.toList(),
        closeTrackers = dec.closeTrackers.toList(),
    )

    /**
     * A default MutableSharedFlow has no replay, so an event emitted while nothing collects it is
     * dropped.
     */
    private val eventChannel = MutableSharedFlow<DecEvent>()
    private val eventFlow: SharedFlow<DecEvent> = eventChannel

    override val clickThroughUrl: String? = dec.clickThroughUrl

    override val secondaryUrl: String? = dec.secondaryUrl

    override val deepLinkUrl: String? = dec.deepLinkUrl

    /**
     * With a null renderConfig, every id, size and url argument is null.
     */
    private val renderer: VastRenderer = RendererFactory.create(
        id = renderConfig?.id,
        width = renderConfig?.width,
        height = renderConfig?.height,
        url = renderConfig?.url,
        scope = scope,
        context = context,
        userEventBuilderService = customUserEventBuilderService,
        externalLinkHandler = externalLinkHandler,
        null,
        null,
    )

    override fun getRenderEvents() = renderer.renderEvents

    override fun getCompanionEvents() = companionRenderer.events

    private fun onEvent(event: DecEvent) {
        // The emit is launched on the shared scope. Once destroy has cancelled the scope, the
        // launch never runs and the event is lost.
        scope.launch {
            eventChannel.emit(event)
        }
    }

    override fun onDisplayStarted() {
        trackers.triggerStartUrls()
        onEvent(DecEvent.DisplayStarted)
    }

    override fun destroy() {
        // Cancelling first stops pending emits before the renderer itself is destroyed.
        scope.cancel()
        renderer.destroy()
    }

    override fun pauseRendering() {
        renderer.pauseRendering()
    }

    override fun resumeRendering() {
        renderer.resumeRendering()
    }

    override fun onClickThrough(position: Element.Position) {
        // When clickDestinationUrl is null nothing happens, not even tracking. Otherwise the link
        // opens on every call, but the click trackers fire only on the first.
        dec.clickDestinationUrl?.also { clickThrough ->
            trackers.triggerClickUrls(position)
            externalLinkHandler.handleLink(clickThrough)
            onEvent(DecEvent.ClickThrough)
        }
    }

    override fun onButtonClick(button: Element.Button) {
        trackers.triggerButtonClick(button)
    }

    override fun onButtonTypeClick(buttonType: Element.Button.ButtonType) {
        trackers.triggerButtonTypeClick(buttonType)
    }

    override fun reset() {
        // Only the companion renderer is reset; the main renderer and the trackers keep their
        // state.
        companionRenderer.reset()
    }
}
