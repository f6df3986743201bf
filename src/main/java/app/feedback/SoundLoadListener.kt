/*
 * Plays a sample once at full volume as soon as it loads successfully, and unregisters itself
 * first.
 */
package app.feedback

import android.media.SoundPool

internal class SoundLoadListener(private val soundPool: SoundPool) : SoundPool.OnLoadCompleteListener {
    
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        if (status == 0) {
            soundPool.setOnLoadCompleteListener(null)
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }
}
