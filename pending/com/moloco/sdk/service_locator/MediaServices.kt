/*
 * Lazily assembles the media player service. It pairs a provider, which holds an Android
 * MediaPlayer factory, an ExoPlayer factory and a remote media config, with a surface factory.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.AndroidMediaPlayerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ExoPlayerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlayerFactoryProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlayerService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRemoteConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.SurfaceFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.SdkScopeProvider

internal object MediaServices {
    val mediaPlayerService = lazy {
        // The first read also creates the config service, because mediaConfig() is read from it to
        // build the remote config. Both player factories get ApplicationContext() and the SDK
        // scope, and nothing is built until mediaPlayerService.value is read.
        MediaPlayerService(
            mediaPlayerFactoryProvider = MediaPlayerFactoryProvider(
                androidMediaPlayerFactory = AndroidMediaPlayerFactory(
                    context = ApplicationContext(),
                    sdkScope = SdkScopeProvider.sdkScope()
                ),
                exoPlayerFactory = ExoPlayerFactory(
                    context = ApplicationContext(),
                    sdkScope = SdkScopeProvider.sdkScope()
                ),
                remoteConfig = MediaRemoteConfig(ConfigServices.configService.value.mediaConfig())
            ),
            surfaceFactory = SurfaceFactory(ApplicationContext())
        )
    }
}
