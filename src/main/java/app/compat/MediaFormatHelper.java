/*
 * Reads audio values from a MediaFormat with fallbacks, and sets a RenderNode's vertical scale.
 */
package app.compat;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class MediaFormatHelper {
    public static int getChannelCount(MediaFormat mediaFormat) {
        // -1 means there is no channel-count key, while a missing encoder padding is read as 0.
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
