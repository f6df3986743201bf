/*
 * Process-wide static fields for one codec's info, name and index, plus a nullable support flag.
 */
package media.player;

import android.media.MediaCodecInfo;

public final class CodecState {

    public static MediaCodecInfo codecInfo;

    public static String codecName;

    public static int codecIndex;

    public static Boolean codecSupported;
}
