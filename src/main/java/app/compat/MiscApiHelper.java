/*
 * Static one-call wrappers for reading a sample rate and a float resource, allowing system
 * contextual actions on a notification, forcing popup menu icons to show, setting mandatory
 * gesture insets, and rotating a RenderNode.
 */
package app.compat;

import android.app.Notification;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;
import android.widget.PopupMenu;

public final class MiscApiHelper {
    public static int getSampleRate(MediaFormat mediaFormat) {
        // Returns -1 when the format has no sample-rate key.
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static void setAllowContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setForceShowIcon(PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setRotationZ(RenderNode renderNode, float rotation) {
        renderNode.setRotationZ(rotation);
    }

    public static float getFloatRes(int id, Resources resources) {
        // The resource id comes before the Resources object. getFloat throws
        // Resources.NotFoundException if the id has no float value.
        return resources.getFloat(id);
    }
}
