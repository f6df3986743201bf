package app.beltavo

import android.content.Context

/** The system bars' heights, read from the platform's dimensions (0 where the platform has none). */
object SystemBarInsets {
    fun getStatusBarHeight(context: Context): Int = barHeight(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context): Int = barHeight(context, "navigation_bar_height")

    private fun barHeight(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
