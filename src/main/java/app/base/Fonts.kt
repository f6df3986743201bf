/*
 * Loads three bundled font weights through FontLoader lazily, each on first access, using the
 * application context, which must already be set.
 */
package app.base

import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import app.tasks.FontLoader

object Fonts {

    val mediumFont by lazy {
        FontLoader.load(R.font.opensans_medium, ColorApp.application)
    }
    val semiboldFont by lazy {
        FontLoader.load(R.font.opensans_semibold, ColorApp.application)
    }
    val boldFont by lazy {
        FontLoader.load(R.font.opensans_bold, ColorApp.application)
    }
}
