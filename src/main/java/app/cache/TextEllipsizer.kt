/*
 * Holds state for ellipsizing a text view: the source length, the text with three dots appended,
 * lazily built handler and span, and expansion flags.
 */
package app.cache

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextEllipsizer(textView: AppCompatTextView, text: String) {
    val textView: TextView = textView
    val textLength = text.length
    val mainHandler = lazy(MainHandlerProvider)
    /**
     * textLength marks where the dots start here; for example, "Hi" gives length 2 and "Hi...".
     */
    val ellipsizedText = SpannableStringBuilder("$text...")
    val spanColor = lazy(ForegroundSpanProvider)
    var ellipsisIndex = 0
    var isExpanded = false

    /**
     * Declared last, so every other field is already set when this object is handed to it.
     */
    val spanHelper = MediaDownloaderImpl(this)
}
