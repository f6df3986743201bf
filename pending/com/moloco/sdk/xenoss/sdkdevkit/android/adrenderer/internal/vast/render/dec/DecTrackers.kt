/*
 * Fires the start and click tracking URL groups of one ad, each at most once. It also records
 * button interactions so their URLs can go out with the click URLs. Callers should record buttons
 * before calling triggerClickUrls, because the click request gathers whatever the button tracker
 * holds at that moment.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTrackerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.Tracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.Element

internal class DecTrackers(
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private var clickTrackers: List<String>?,
    private var startTrackers: List<String>?,
    private var closeTrackers: List<String>?,
) {
    private val buttonTracker: ButtonTracker = ButtonTrackerImpl()
    private val vastTracker: Tracker = VastTrackerFactory()

    /**
     * Trigger click URLs.
     */
    fun triggerClickUrls(position: Element.Position) {
        // A null list means this group has already fired, so later clicks send nothing.
        clickTrackers?.let { trackers ->
            vastTracker.triggerUrls(
                urls = trackers,
                buttons = buttonTracker.collectUrls(),
                eventBuilderService = customUserEventBuilderService,
                clickPosition = position,
            )
            // Clearing the list makes any second click-through a no-op for tracking.
            this.clickTrackers = null
        }
    }

    /**
     * Trigger start URLs.
     */
    fun triggerStartUrls() {
        // Start URLs go out without button data or a click position.
        startTrackers?.let { trackers ->
            vastTracker.triggerUrls(urls = trackers)
            this.startTrackers = null
        }
    }

    /**
     * Trigger button click.
     */
    fun triggerButtonClick(button: Element.Button) {
        buttonTracker.track(button)
    }

    /**
     * Trigger button type click.
     */
    fun triggerButtonTypeClick(buttonType: Element.Button.ButtonType) {
        buttonTracker.track(buttonType)
    }
}
