package app.layout

/** The names the library grid's size is stored under: 3 is "large", any other mode "normal". */
object LayoutMode {
    fun toModeString(mode: Int): String = if (mode == 3) "large" else "normal"
}
