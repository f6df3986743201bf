/*
 * Builds the native ad view for a bid. The factory is created with the view provider, the
 * visibility tracker and the persistent transport. Each call combines these with the per-call
 * context, event builder service, bid and link handler into a new NativeAdViewImpl.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * The function type the factory implements, so callers can invoke it directly like a lambda.
 */
internal typealias NativeAdBidWrapper = (
    context: Context,
    customUsrEvtSrv: CustomUserEventBuilderService,
    bid: Bid,
    externalLinkHandler: ExternalLinkHandler,
) -> NativeAdViewImpl

internal class NativeAdRendererFactory(
    private val nativeAdViewProvider: NativeBannerView.NativeBannerParams,
    private val viewVisibilityTracker: ViewVisibilityTracker,
    private val persistentHttpRequest: PersistentTransport,
) : NativeAdBidWrapper {
    override fun invoke(
        context: Context,
        customUsrEvtSrv: CustomUserEventBuilderService,
        bid: Bid,
        externalLinkHandler: ExternalLinkHandler,
    ): NativeAdViewImpl {
        // Only the adm markup is taken from the bid. The view provider is unwrapped from the
        // banner params, and AdRendererConfig.Companion serves as the impression URL transformer.
        return NativeAdViewImpl(
            context = context,
            customUserEventBuilderService = customUsrEvtSrv,
            adm = bid.adm,
            nativeAdViewProvider = nativeAdViewProvider.nativeAdViewProvider,
            viewVisibilityTracker = viewVisibilityTracker,
            externalLinkHandler = externalLinkHandler,
            persistentHttpRequest = persistentHttpRequest,
            impressionTrackingUrlTransformer = AdRendererConfig.Companion,
        )
    }
}
