/*
 * A banner view that hosts a NativeAdBanner of NativeAdView, filling its whole area. Loading,
 * shown state, load state and the show listener are all passed through to it. The renderer is
 * built from the native params, the visibility tracker and the transport. The ORTB request
 * requirements are read from the params once, at construction. destroy destroys the inner banner
 * and then detaches it.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import com.moloco.sdk.internal.publisher.NativeAdBanner
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import ce.StringUtils
import mv.k1_2

/**
 * Lint's ViewConstructor check is off because the only constructor takes SDK services instead of
 * the standard view arguments, so this view can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class NativeBannerView(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRefreshEnabled: Boolean,
    nativeParams: NativeBannerParams,
    viewVisibilityTracker: StringUtils,
    externalLinkHandler: DefaultExternalLinkHandler,
    persistentHttpRequest: PersistentTransport,
) : NativeBanner(context) {

    /**
     * Uses the constructor's link handler; nativeParams only reaches the renderer factory here.
     */
    private val nativeAdView =
        NativeAdBanner<NativeAdView>(
            context = context,
            appLifecycleTracker = appLifecycleTrackerService,
            customUserEventBuilder = customUserEventBuilderService,
            adUnitId = adUnitId,
            isRefreshEnabled = isRefreshEnabled,
            externalLinkHandler = externalLinkHandler,
            nativeAdViewRenderer = NativeAdRendererFactory(
                nativeParams,
                viewVisibilityTracker,
                persistentHttpRequest,
            ),
            showListenerFactory = NativeBannerShowListenerFactory,
        )

    private val requirements: NativeAdOrtbRequestRequirements.Requirements = nativeParams.nativeAdOrtbRequestRequirements

    init {
        // The inner banner is the only child and matches the parent in both dimensions.
        addView(nativeAdView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun destroy() {
        nativeAdView.destroy()
        removeView(nativeAdView)
    }

    /**
     * No field of its own: reads and writes go straight to the inner banner.
     */
    override var adShowListener: BannerAdShowListener?
        get() = nativeAdView.adShowListener
        set(value) {
            nativeAdView.adShowListener = value
        }

    override fun isViewShown(): k1_2<Boolean> = nativeAdView.isViewShown()

    override fun isLoaded(): Boolean = nativeAdView.isLoaded()

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        // The bid response JSON is handed over as the banner's adMarkup.
        nativeAdView.load(adMarkup = bidResponseJson, listener)
    }

    override fun getNativeAdOrtbRequestRequirements(): NativeAdOrtbRequestRequirements.Requirements = requirements

    /**
     * nativeAdOrtbRequestRequirements is copied into requirements when the view is built.
     */
    class NativeBannerParams(
        val nativeAdViewProvider: NativeAdViewFactory,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    )
}
