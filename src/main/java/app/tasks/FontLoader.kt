package app.tasks

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (res/font) as a Typeface; null when the resource cannot be read. */
object FontLoader {
    @JvmStatic
    fun load(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
