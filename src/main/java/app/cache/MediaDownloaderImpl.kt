package app.cache

import android.text.Spanned

/**
 * The loading text's tick: while its [TextEllipsizer] runs, shows one more of the three trailing dots each
 * tick (none, one, two, three, then again), the rest hidden by the transparent span, and ticks again later.
 */
class MediaDownloaderImpl(private val ellipsizer: TextEllipsizer) : Runnable {
    override fun run() {
        with(ellipsizer) {
            if (!isExpanded) return
            val shown = ellipsisIndex % 4
            ellipsizedText.removeSpan(spanColor.value)
            if (shown < 3) {
                ellipsizedText.setSpan(spanColor.value, textLength + shown, textLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = ellipsizedText
            ellipsisIndex = shown + 1
            mainHandler.value.postDelayed(this@MediaDownloaderImpl, 300L)
        }
    }
}
