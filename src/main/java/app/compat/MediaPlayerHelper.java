/*
 * Seeks, in milliseconds, using mode 3, which is SEEK_CLOSEST.
 */
package app.compat;

import android.media.MediaPlayer;

public final class MediaPlayerHelper {
    public static void seekToClosest(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, 3);
    }
}
