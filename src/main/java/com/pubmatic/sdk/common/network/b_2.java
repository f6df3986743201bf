/*
 * Static wrappers that each pass one value to one Android platform setter. They cover notification
 * action authentication, a big-picture description, playback metrics duration and a content link
 * URI, and each changes the given builder or style in place.
 */
package com.pubmatic.sdk.common.network;

import android.app.Notification;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;

public final class b_2
{
    public static void c(Notification.Action.Builder builder, boolean authenticationRequired) {
        builder.setAuthenticationRequired(authenticationRequired);
    }

    public static void d(Notification.BigPictureStyle notification, CharSequence contentDescription) {
        notification.setContentDescription(contentDescription);
    }

    /**
     * The duration is passed through unchanged, so callers must already supply milliseconds.
     */
    public static void e(PlaybackMetrics.Builder builder, long mediaDurationMillis) {
        builder.setMediaDurationMillis(mediaDurationMillis);
    }


    public static void h(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

}
