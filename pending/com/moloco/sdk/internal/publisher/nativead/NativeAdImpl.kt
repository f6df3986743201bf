/*
 * Wraps a single native ad for mediation. load passes the bid response JSON to an AdLoader, which
 * is built with a nine-second timeout and a BidNativeAdRecreator bound to this instance. The asset
 * getters read from the held nativeAd and return null until it is set. Clicks and impressions go
 * through nativeAd first and are then reported to interactionListener and showListener. getVideo
 * builds and plays a VAST render on first use and keeps it and its view in fields, so that
 * clearResources and destroy can release them.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.ortb.model.OrtbBidResponse
import com.moloco.sdk.internal.publisher.AdLoader
import com.moloco.sdk.internal.publisher.AdLoaderFactory
import com.moloco.sdk.internal.publisher.AdMarkup
import com.moloco.sdk.internal.publisher.AdShowListener
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createBody
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createHeadline
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createIcon
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createRating
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createSponsored
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createTitleAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.toAssetClickAction
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderParamsFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import ce.StringUtils
import kv.k0_2
import ov.f_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class NativeAdImpl(
    internal val context: Context,
    internal val appLifecycleTrackerService: AppLifecycleTracker,
    internal val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: StringUtils,
    internal val externalLinkHandler: DefaultExternalLinkHandler,
    internal val persistentHttpRequest: PersistentTransport,
    private val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {
    /**
     * Set from outside; told when a click is handled or an impression is tracked, and cleared by
     * destroy.
     */
    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    /**
     * Both stay null until getVideo finds a video asset; once videoView is set, later getVideo
     * calls return that same view.
     */
    private var videoAd: VastRenderParams? = null
    private var videoView: VastNativeAdView? = null
    /**
     * cleanUpScope passes it to k0_2.c and then clears it.
     */
    internal var videoScope: f_2? = null

    /**
     * These four are internal so other code can fill them; ortbResponse and publisherAd are read
     * back through OrtbResponseGetter and PublisherAdGetter.
     */
    internal var nativeAd: NativeAd? = null
    internal var showListener: AdShowListener? = null
    internal var ortbResponse: OrtbBidResponse? = null
    internal var publisherAd: AdMarkup? = null

    /**
     * Listeners hear of a click only when nativeAd reports it handled; with no nativeAd or a false
     * result nothing is reported. A null clickId stands for the general ad click.
     */
    private fun handleClick(clickId: Int?) {
        if (nativeAd?.handleAssetClick(clickId) == true) {
            interactionListener?.onGeneralClickHandled()
            showListener?.onAdClicked(adUnitId.createAdInfo())
        }
    }

    private fun handleVideoViewClick() {
        // Uses id 3, the same key under which getVideo looks up the video asset.
        handleClick(clickId = 3)
    }

    /**
     * Tears down the view before destroying the videoAd it renders, then drops the loaded ad
     * state; unlike destroy, it keeps interactionListener.
     */
    internal fun clearResources() {
        cleanUpView()
        disposeVideoAd()
        cleanUpScope()

        nativeAd = null
        showListener = null
        ortbResponse = null
        publisherAd = null
    }

    /**
     * Clears children, calls c on the compose view and drops the references, so the next getVideo
     * call builds a fresh view.
     */
    private fun cleanUpView() {
        videoView?.let {
            it.removeAllViews()
            it.composeView?.c()
            it.composeView = null
        }
        videoView = null
    }

    private fun disposeVideoAd() {
        videoAd?.destroy()
        videoAd = null
    }

    private fun cleanUpScope() {
        videoScope?.let {
            k0_2.c(it, null)
        }
        videoScope = null
    }

    /**
     * Passes the loader's scope to k0_2.c before clearing resources, and nulls
     * interactionListener, so later handleClick or handleImpression calls reach no listener.
     */
    override fun destroy() {
        k0_2.c(scope, null)

        clearResources()
        interactionListener = null
    }

    /**
     * Each getter builds a template model with a no-op click callback only to read one field; the
     * call-to-action text is the label of the model from createSponsored.
     */
    override fun getCallToActionText(): String? =
        nativeAd?.content?.assets?.createSponsored(
            onAssetIdClick = {},
        )?.label

    /**
     * Unlike the other getters, it indexes texts directly; if there is no entry 6, the result is
     * null.
     */
    override fun getDescription(): String? =
        nativeAd?.content?.assets?.run {
            // Text asset 6 holds the description.
            texts[6]?.let { asset ->
                NativeAdTemplateData.Text(
                    asset.text,
                    asset.toAssetClickAction {},
                )
            }
        }?.text

    override fun getIconUri(): String? =
        nativeAd?.content?.assets?.createIcon(
            onAssetIdClick = {},
        )?.url

    override fun getMainImageUri(): String? =
        nativeAd?.content?.assets?.createTitleAsset(
            onAssetIdClick = {},
        )?.url

    override fun getRating(): Float? =
        nativeAd?.content?.assets?.createRating(
            onAssetIdClick = {},
        )?.rating

    /**
     * Sponsor text is the text of the model built by createBody.
     */
    override fun getSponsorText(): String? =
        nativeAd?.content?.assets?.createBody(
            onAssetIdClick = {},
        )?.text

    override fun getTitle(): String? =
        nativeAd?.content?.assets?.createHeadline(
            onAssetIdClick = {},
        )?.text

    /**
     * Returns the cached view if there is one. Otherwise it needs nativeAd, assets and a click
     * handler under id 3, and returns null if any is missing.
     */
    override fun getVideo(): View? {
        videoView?. let {
            // Returns the existing video view.
            return it
        }

        nativeAd?.let { ad ->
            val assets = ad.content.assets
            assets?.let { a ->
                val asset = a.clickHandlersById?.get(3)
                if (asset != null) {
                    // videoAd property is a mutable property that is needed for releasing resources in .destroy()
                    videoAd = VastRenderParamsFactory.create(
                        vastRenderData = asset.vastRenderData,
                        externalLinkHandler = externalLinkHandler,
                        applicationContext = context,
                        sdkEventReporter = customUserEventBuilderService,
                        audioEnabled = audioService.isAudioEnabled(),
                        false,
                        0,
                        0,
                        0,
                        false,
                        false,
                    )

                    videoAd?.play()

                    // videoView property is a mutable property that is needed for releasing resources in .destroy()
                    videoView = VastNativeAdView(
                        context = context,
                        viewData = videoAd!!,
                        viewVisibilityTracker = viewVisibilityTracker,
                        onClick = ::handleVideoViewClick,
                    )

                    return videoView
                }
            }
        }

        return null
    }

    /**
     * Tracks the impression on nativeAd and then notifies both listeners; each call is skipped
     * when its target is null.
     */
    override fun handleImpression() {
        nativeAd?.trackImpression()
        interactionListener?.onImpressionHandled()
        showListener?.onAdShowSuccess(adInfo = adUnitId.createAdInfo())
    }

    override fun handleGeneralAdClick() {
        handleClick(clickId = null)
    }

    override fun handleIconClick() {
        // The icon uses click id 0, the main image id 1 and the video id 3; handleClick passes
        // these to nativeAd.handleAssetClick.
        handleClick(clickId = 0)
    }

    override fun handleMainImageClick() {
        handleClick(clickId = 1)
    }

    /**
     * Created at construction and shared with the loader; destroy passes it to k0_2.c.
     */
    private val scope: f_2 =
        k0_2.b()

    /**
     * Must stay below scope: properties initialize in declaration order, so moving it above would
     * pass a null scope to the factory.
     */
    private val loader: AdLoader =
        AdLoaderFactory.create(
            scope = scope,
            adLoadTimeout = TIMEOUT,
            adUnitId = adUnitId,
            args = BidNativeAdRecreator(nativeAdImpl = this),
        )

    override fun isLoaded() = loader.isLoaded()

    /**
     * Loading is left entirely to loader, and isLoaded reports its state.
     */
    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        loader.load(bidResponseJson, listener)
    }

    override fun getNativeAdOrtbRequestRequirements(): NativeAdOrtbRequestRequirements.Requirements = nativeAdOrtbRequestRequirements

    companion object {
        /**
         * The adLoadTimeout given to the loader.
         */
        private val TIMEOUT =
            9.toDuration(DurationUnit.SECONDS)
    }
}
