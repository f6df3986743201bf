package logging

/** Size arithmetic for the list cards. */
object StringFormat {

    /**
     * The width of an item spanning [span] of [columns] equal columns across [totalWidth], with [spacing] at both
     * edges and between columns. For example 2 columns over 1080 with spacing 24 give (1080 - 72) / 2 = 504 each.
     */
    fun calculateItemWidth(columns: Int, span: Int, spacing: Int, totalWidth: Int): Int {
        val column = (totalWidth - spacing * (columns + 1)) / columns
        return column * span + spacing * (span - 1)
    }
}
