/*
 * Static one-call wrappers: two read video values from a MediaFormat with fallbacks, and the
 * others set a RenderNode's alpha, mark a notification action as contextual, and bind a service.
 */
package app.compat;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;
import android.media.MediaFormat;

import java.util.concurrent.Executor;

public final class ActionHelper {
    public static float getFrameRate(MediaFormat mediaFormat) {
        // Returns -1.0 when the format has no frame-rate key.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        // Falls back to 1.0, square pixels, when the key is missing.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static void setAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The Context overload takes its arguments in a different order, and it delivers the
        // ServiceConnection callbacks on executor.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
