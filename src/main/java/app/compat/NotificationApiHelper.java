/*
 * Static wrappers that clear notification bubble metadata and the notification delegate, read a
 * bitrate and an encoder delay from a MediaFormat, set gesture insets and a RenderNode's vertical
 * translation, and turn on TLS session tickets for a socket.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public final class NotificationApiHelper {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        // Missing values fall back to -1 for bitrate and to 0 for encoder delay.
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void setUseSessionTickets(SSLSocket socket) {
        // SSLSockets throws IllegalArgumentException when the socket is not one the platform
        // provides.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
