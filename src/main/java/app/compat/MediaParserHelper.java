/*
 * Static wrappers that turn two MediaParser parameters on or off. Each passes the Boolean through
 * as given.
 */
package app.compat;

import android.media.MediaParser;

public final class MediaParserHelper {
    public static void setEagerlyExposeTrackType(MediaParser mediaParser, Boolean enabled) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", enabled);
    }

    public static void setIncludeSupplementalData(MediaParser mediaParser, Boolean enabled) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", enabled);
    }
}
