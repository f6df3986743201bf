package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdMarkup2
import com.moloco.sdk.internal.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAd
import kotlinx.coroutines.MainScope

/**
 * A class responsible for recreating a [NativeAd] object based on a provided [Bid] object and updating
 * the associated [NativeAdImpl] state.
 *
 * This class implements the [Function1] interface, allowing it to be used as a function that takes a
 * [Bid] object as input and returns a newly created [NativeAd] object.
 *
 * @param nativeAdImpl The [NativeAdImpl] object that contains the state and resources to be used in the recreation process.
 *
 */
internal class BidNativeAdRecreator(
    private val nativeAdImpl: NativeAdImpl
) : Function1<Bid, NativeAd> {

    /**
     * Each call replaces the ad held by nativeAdImpl, so the previous ad's resources are cleared
     * before anything new is created.
     */
    override fun invoke(bid: Bid): NativeAd {
        nativeAdImpl.clearResources()

        // A new MainScope is created for every call and stored on nativeAdImpl, so this ad's video
        // work runs in its own scope.
        val videoScope = MainScope()
        nativeAdImpl.videoScope = videoScope

        val nativeAd = AdLoadFactory.createNativeAd(
            context = nativeAdImpl.context,
            adm = bid.adm,
            videoScope = videoScope,
            externalLinkHandler = nativeAdImpl.externalLinkHandler,
            persistentHttpRequest = nativeAdImpl.persistentHttpRequest,
            adRendererConfig = AdRendererConfig.DEFAULT
        )
        nativeAdImpl.nativeAd = nativeAd

        // Propagate the current value of OrtbResponse to getter of nativeAdImpl
        nativeAdImpl.ortbResponse = bid.ext?.ortbResponse

        // Left null when the bid has no nurl.
        nativeAdImpl.publisherAd = bid.nurl?.let { AdMarkup2(it) }

        // Built last, after the new ad, response and publisher ad are set. The getters are handed
        // nativeAdImpl itself rather than the values just assigned. No publisher listener is
        // attached here.
        nativeAdImpl.showListener = AdShowListener(
            showListener =  null,
            appLifecycleTracker =   nativeAdImpl.appLifecycleTrackerService,
            eventObserver = nativeAdImpl.customUserEventBuilderService,
            ortbResponseGetter =  OrtbResponseGetter(nativeAdImpl),
            publisherAdGetter = PublisherAdGetter(nativeAdImpl)
        )

        return nativeAd
    }
}
